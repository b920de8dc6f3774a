/*
 * Stand-in for net.profei.zxing.CaptureActivity, the maker's barcode/QR scanner screen built on
 * ZXing (the camera scanner library the app was shipped with; no package registry serves it).
 * The app starts it with startActivityForResult and reads the scanned text from the "result"
 * extra of a RESULT_OK answer. Without a camera, the text comes from the launching intent's
 * EXTRA_SCAN_TEXT extra (a test supplies it there); without that extra the screen offers a text
 * box where the code is typed by hand and confirmed.
 */
package net.profei.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    /**
     * The extra the callers read from the answer.
     */
    public static final String RESULT = "result";

    /**
     * The scanned text, given to the scanner in its launching intent.
     */
    public static final String EXTRA_SCAN_TEXT = "scan_text";

    private EditText codeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (!TextUtils.isEmpty(scanned)) {
            // A code was handed in: answer at once, as the scanner does when it reads one.
            finishWithResult(scanned);
            return;
        }
        setTitle("扫一扫");
        setContentView(buildContentView());
    }

    /**
     * A text box for the code with "确定" and "取消"; 确定 with an empty box does nothing.
     */
    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView hint = new TextView(this);
        hint.setText("请输入条码");
        root.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        codeView = new EditText(this);
        codeView.setSingleLine(true);
        root.addView(codeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button sure = new Button(this);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeView.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    finishWithResult(code);
                }
            }
        });
        root.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void finishWithResult(String text) {
        Intent data = new Intent();
        data.putExtra(RESULT, text);
        setResult(RESULT_OK, data);
        finish();
    }
}
