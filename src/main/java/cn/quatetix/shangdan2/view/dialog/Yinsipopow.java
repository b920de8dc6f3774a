package cn.quatetix.shangdan2.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.view.common.IClickCallBack;
import cn.quatetix.shangdan2.view.common.activity.PrivacyAgreementActivity;

public class Yinsipopow extends PopupWindow {

    IClickCallBack callBack;

    public Yinsipopow(final Activity mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popu_yinsi_next, null);
        final PopupWindow popupWindow = new PopupWindow(view, getScreenWidth(mContext) - 200, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置popupWindow的View
        popupWindow.setContentView(view);
        // 点击外部不消失
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);//不获取焦点
        popupWindow.setTouchable(true);//弹窗内可点击


        // 弹窗显示期间背景变暗
        WindowManager.LayoutParams ls = mContext.getWindow().getAttributes();
        ls.alpha = 0.618f;
        mContext.getWindow().setAttributes(ls);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        TextView tvPin = (TextView) view.findViewById(R.id.tv_pin);
        Button tvQuxiao = (Button) view.findViewById(R.id.tv_cancel);
        SpannableString privacySpannabletop = getSpannableString(mContext, "《隐私政策》", 0, R.color.gray6);
        SpannableString serviceSpannabletop = getSpannableString(mContext, "《服务协议》", 1, R.color.gray6);

        SpannableString privacySpannable = getSpannableString(mContext, "《隐私政策》", 0, R.color.cpb_blue);
        SpannableString serviceSpannable = getSpannableString(mContext, "《服务协议》", 1, R.color.cpb_blue);

        tvPin.append("阅读完整版");
        tvPin.append(privacySpannable);
        tvPin.append("和");
        tvPin.append(serviceSpannable);
        tvPin.setMovementMethod(LinkMovementMethod.getInstance());

        textView.append("本个人信息保护指引将通过");
        textView.append(privacySpannabletop);
        textView.append("和");
        textView.append(serviceSpannabletop);
        textView.append(mContext.getResources().getString(R.string.privacy));
        textView.setMovementMethod(LinkMovementMethod.getInstance());


        // 显示popupWindow
        if (!mContext.isFinishing()) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }


        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

                PreferenceHelper.put(mContext, "shangdan.pre", "yinsi_pop", true);
                if (callBack != null) {
                    callBack.callBack();
                }

            }
        });


        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                mContext.finish();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams ls = mContext.getWindow().getAttributes();
                ls.alpha = 1.0f;
                mContext.getWindow().setAttributes(ls);
            }
        });


    }

    public void setCallBack(IClickCallBack callBack) {
        this.callBack = callBack;
    }

    private SpannableString getSpannableString(Context context, String text, int type, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, PrivacyAgreementActivity.class).putExtra("type", type));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(color));
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


}
