/*
 * Shows a centered popup that makes the user replace a weak password, dimming the host activity
 * while it is open. The constructor sizes and shows the popup at once, unless the activity is
 * finishing. Confirm checks the new password locally, then sends its MD5 hash with the phone
 * number to the server. Cancel runs the optional callback before dismissing, and any dismissal
 * restores the activity's full opacity.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.encryption.Md5Encryption;
import cn.quatetix.shangdan2.view.common.IClickCallBack;

import java.util.regex.Pattern;

public class EditPwdpopow extends PopupWindow {
    private EditText etPwd;
    IClickCallBack callBack;

    public EditPwdpopow(final Activity mContext, final String phone) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_pwd_layout, null);
        // Width is the screen width in pixels minus 200, and height wraps the content.
        setWidth(getScreenWidth(mContext) - 200);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);

        etPwd = (EditText) contentView.findViewById(R.id.et_pwd);
        TextView tv = (TextView) contentView.findViewById(R.id.tv_content);
        String html = "您的密码过于简单，为保障您的商业信息安全，<font color='#FF6E6E'>请修改为不少于6位的英文字母加数字组合密码。</font>";
        tv.setText(Html.fromHtml(html));

        setFocusable(true);
        setOutsideTouchable(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setTouchable(true);

        // Lowers the activity window's alpha to 0.618 as a dim effect; the dismiss listener below
        // resets it to 1.
        WindowManager.LayoutParams ls = mContext.getWindow().getAttributes();
        ls.alpha = 0.618f;
        mContext.getWindow().setAttributes(ls);

        if (!mContext.isFinishing()) {
            showAtLocation(contentView, Gravity.CENTER, 0, 0);
        }
        // The popup closes only when the server's error code is -1; any other code, or a transport
        // failure, shows a message and keeps it open for another try.
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Editable text = etPwd.getText();
                if (isCheck(text)) {
                    String newPswMd5 = Md5Encryption.getMD5(text.toString());
                    NetApi.changePsw(mContext, phone, newPswMd5, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                            if (resp.getError() == -1) {
                                Toast.makeText(mContext, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else
                                Toast.makeText(mContext, resp.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(HttpException error) {
                            Toast.makeText(mContext, error.errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else
                    Toast.makeText(mContext, "请修改为不少于6位的英文字母加数字组合密码", Toast.LENGTH_SHORT).show();
            }
        });
        // The callback is read at click time, so setCallBack may be called after the constructor
        // has already shown the popup.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null)
                    callBack.callBack();
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams ls = mContext.getWindow().getAttributes();
                ls.alpha = 1f;
                mContext.getWindow().setAttributes(ls);
            }
        });
    }

    public void setCallBack(IClickCallBack callBack) {
        this.callBack = callBack;
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Requires a non-null input longer than 5 characters, that is, at least 6, before applying the
     * pattern.
     */
    public boolean isMatch(String regex, CharSequence input) {
        return (input != null && (input.length() > 5 && Pattern.matches(regex, input)));
    }

    public boolean isCheck(CharSequence input) {
        // Accepts only ASCII letters and digits, and rejects all-digit and all-letter strings. For
        // example, abc123 passes, while 123456, abcdef and abc12 (too short) fail.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[A-Za-z0-9]{1,}$";
        return isMatch(regex, input);


    }
}
