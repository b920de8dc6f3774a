/*
 * Numeric keypad shown in a PopupWindow below a TextView; it edits that view's text directly. show
 * binds the target view and opens the window, and each key press edits the text with a short or
 * long vibration as feedback. Any dismissal of the window, whether by the confirm key or a tap
 * outside, runs confirmNumber through the dismiss listener. confirmNumber hands the value back
 * according to callBackType and then releases the target. targetView must therefore be set before
 * any key is pressed or the window is dismissed.
 */
package cn.quatetix.shangdan2.view.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;

/**
 * 数字键盘
 */
public class DigitalKeyboardPopupWindow implements View.OnClickListener
{
    public Context context = null;
    public View contentView = null;
    public TextView targetView = null;
    public PopupWindow mInstance = null;
    /**
     * Passed back unchanged with the value, so the receiver can tell which item was edited.
     */
    public int positioin = 0;
    /**
     * Selects how confirmNumber delivers the value: 0 sets the text and calls back, 2 only calls
     * back, and any other value only sets the text.
     */
    public int callBackType = 0;
    public DigitalKeyboardCallBack callBack;
    private int height;
    public void setCallBackType(int callBackType){
        this.callBackType = callBackType;
    }

    public void setCallBack(DigitalKeyboardCallBack callBack){
        this.callBack = callBack;
    }

    public void setPositioin(int positioin) {
        this.positioin = positioin;
    }

    /**
     * @param context
     */
    public DigitalKeyboardPopupWindow(Context context,int height) {
        this.context = context;
        this.height=height;
        initView();
    }

    /**
     * 设置输出框
     *
     * @param targetView
     */
    public void setTargetView(TextView targetView) {
        this.targetView = targetView;
    }

    /**
     * 初始化view;
     */
    public void initView() {

        contentView = LayoutInflater.from(context).inflate(
                R.layout.activity_keyboard, null,false);
        num1 = (TextView) contentView.findViewById(R.id.num1);
        num1.setOnClickListener(this);
        num2 = (TextView) contentView.findViewById(R.id.num2);
        num2.setOnClickListener(this);
        num3 = (TextView) contentView.findViewById(R.id.num3);
        num3.setOnClickListener(this);
        num4 = (TextView) contentView.findViewById(R.id.num4);
        num4.setOnClickListener(this);
        num5 = (TextView) contentView.findViewById(R.id.num5);
        num5.setOnClickListener(this);
        num6 = (TextView) contentView.findViewById(R.id.num6);
        num6.setOnClickListener(this);
        num7 = (TextView) contentView.findViewById(R.id.num7);
        num7.setOnClickListener(this);
        num8 = (TextView) contentView.findViewById(R.id.num8);
        num8.setOnClickListener(this);
        num9 = (TextView) contentView.findViewById(R.id.num9);
        num9.setOnClickListener(this);
        num0 = (TextView) contentView.findViewById(R.id.num0);
        num0.setOnClickListener(this);
        numsub = (TextView) contentView.findViewById(R.id.numsub);
        numsub.setOnClickListener(this);

        numdot = (TextView) contentView.findViewById(R.id.numdot);
        numdot.setOnClickListener(this);
        dkbackspace = (TextView) contentView.findViewById(R.id.dkbackspace);
        dkbackspace.setOnClickListener(this);
        dksure = (TextView) contentView.findViewById(R.id.dksure);
        dksure.setOnClickListener(this);
        // A height of 0 falls back to 500 pixels.
        if(height==0){
            height=500;
        }
        // Focusable so the keys receive input; a transparent background with outside touch enabled
        // lets a tap outside dismiss the window.
        mInstance = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,height, true);
        mInstance.setBackgroundDrawable(new ColorDrawable(0));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);


        // The constructor reaches this before any target is set, so the window is opened through
        // show.
        if(targetView != null){
            mInstance.showAsDropDown(targetView, 10, 10);
        }
        // Every dismissal, whatever its cause, goes through confirmNumber.
        mInstance.setOnDismissListener(dismissListener);
    }

    public void show(TextView targetView) {
        this.targetView = targetView;
        mInstance.showAsDropDown(targetView,10,10);
    }

    public void hide() {
        // Short vibration, then the target is released; when this is reached from confirmNumber,
        // the window has already been closed by the dismissal that led here.
        onClickVibrate(1);
        targetView=null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num1:
                addNumber(1);
                break;
            case R.id.num2:
                addNumber(2);
                break;
            case R.id.num3:
                addNumber(3);
                break;
            case R.id.num4:
                addNumber(4);
                break;
            case R.id.num5:
                addNumber(5);
                break;
            case R.id.num6:
                addNumber(6);
                break;
            case R.id.num7:
                addNumber(7);
                break;
            case R.id.num8:
                addNumber(8);
                break;
            case R.id.num9:
                addNumber(9);
                break;
            case R.id.numsub:
                negativeNumber();
                break;
            case R.id.num0:
                addNumber(0);
                break;
            // The dot key clears the field rather than adding a dot.
            case R.id.numdot:
                clear();
                break;
            case R.id.dkbackspace:
                reduceNumber();
                break;
            // Closing the window triggers dismissListener, which confirms the value.
            case R.id.dksure:
                mInstance.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     *	清空
     */
    private void clear() {
        onClickVibrate(1);
        targetView.setText("");
    }

    /**
     *	格式化输出
     */
    public String formatNumber(String str) {
        // Returns the text unchanged; most text updates pass through here, so this is the place to
        // change display formatting.
        return str;
    }

    /**
     * 增加一位
     */
    public void addNumber(int num) {
        String txt = targetView.getText().toString();
        // The limit counts every character, including the sign: "-12345678" is already 9 long, so
        // another digit is refused with the long vibration.
        if (txt.length() >= 9) {
            onClickVibrate(2);
        } else {
            onClickVibrate(1);
            String newTxt = txt+ num;
            targetView.setText(formatNumber(newTxt));
        }
    }

    /**
     * 删除一位
     */
    public void reduceNumber() {
        onClickVibrate(2);
        String newTxt = "";
        String txt = targetView.getText().toString();
        // Removes the last character, so "12" becomes "1"; an empty field stays empty.
        if (!TextUtils.isEmpty(txt)) {
            newTxt = txt.substring(0, txt.length() - 1);
        }
        targetView.setText(formatNumber(newTxt));
    }

    /**
     * 添加小数点
     */
    public void addDot() {
        // Type 2 accepts no decimal point, and the call returns silently.
        if(callBackType == 2){
            return;
        }
        onClickVibrate(1);
        String txt = targetView.getText().toString();
        String newTxt = txt + ".";
        targetView.setText(formatNumber(newTxt));
    }

    /**
     * 正负数转化
     */
    public void negativeNumber() {
        onClickVibrate(2);
        String txt = targetView.getText().toString();
        // Toggles the sign: if any '-' is present, all of them are removed, so "-5" becomes "5";
        // otherwise one is prefixed, so "5" becomes "-5".
        if (txt.indexOf("-") > -1) {
            targetView.setText(txt.replaceAll("-", ""));
        } else {
            String newTxt = "-" + txt;
            targetView.setText(formatNumber(newTxt));
        }
    }

    TextView num1;
    TextView num2;
    TextView num3;
    TextView num4;
    TextView num5;
    TextView num6;
    TextView num7;
    TextView num8;
    TextView num9;
    TextView num0;
    TextView numdot;
    TextView numsub;
    TextView dkbackspace;
    TextView dksure;

    PopupWindow.OnDismissListener dismissListener=new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            confirmNumber();
        }
    };

    /**
     * 提交回调
     */
    public void confirmNumber() {
        // Reads the target's current text, so targetView must still be set; hide clears it only
        // after delivery.
        String txt = targetView.getText().toString();
        String value = formatNumber(txt);
        if(callBackType == 0){ //正常数量回调
            targetView.setText(value);
            callBack.getDKGoodsNum(positioin,value);
        }else if(callBackType == 2){//搜索框回调
            callBack.getDKGoodsNum(positioin,value);
        }else{
            targetView.setText(value);//+号回调
        }

        this.hide();
    }


    private void onClickVibrate(int i) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(i == 1){
            // The pattern starts at once and vibrates for 50 ms (type 1) or 200 ms (any other
            // type); -1 means it plays once without repeating.
            vibrator.vibrate(new long[]{0, 50}, -1);
        }else{
            vibrator.vibrate(new long[]{0, 200}, -1);
        }
    }

}
