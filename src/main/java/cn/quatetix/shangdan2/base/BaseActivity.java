/*
 * Shared base for screens: onCreate sets the layout, injects views, builds a wait dialog and a
 * hidden centered progress bar, then hands over to the subclass's initView. Each activity
 * registers with ActivityManager on create and unregisters on destroy. Key events go to
 * scanGunKeyEventHelper first when a subclass has set it. Static helpers cover toasts, a dialog
 * that closes the screen, empty-string checks and full-height lists inside scroll views.
 */
package cn.quatetix.shangdan2.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.common.ActivityManager;
import cn.quatetix.shangdan2.view.common.ScanGunKeyEventHelper;

/**
 * 所有界面的基类: onCreate 里载入 getLayoutResId() 的布局, 用 ButterKnife 注入控件, 再交给 initView。
 * 另备有: 等待对话框 mDialog、盖在内容中央的进度圈 mProgressBar (默认隐藏)、标题栏设置、
 * 扫码枪输入 (子类给 scanGunKeyEventHelper 赋值后, 外接扫码枪的按键都交给它)。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected ProgressDialog mDialog;
    protected ProgressBar mProgressBar;
    protected ScanGunKeyEventHelper scanGunKeyEventHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Paired with removeActivity in onDestroy, so the manager holds only live activities.
        ActivityManager.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.inject, because injection looks views up in
        // the content view.
        setContentView(getLayoutResId());
        ButterKnife.inject(this);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("请稍候...");
        mDialog.setCanceledOnTouchOutside(false);
        // The bar is created before initView, so subclasses can already use mProgressBar there.
        createProgressBar();
        initView(savedInstanceState);
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    private void createProgressBar() {
        // The window's content root is normally a FrameLayout, which lets the bar be overlaid on
        // top of the layout.
        View content = findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Centered with wrap_content, so the bar floats in the middle of the screen.
            layoutParams.gravity = Gravity.CENTER;
            mProgressBar = new ProgressBar(this);
            mProgressBar.setLayoutParams(layoutParams);
            mProgressBar.setVisibility(View.GONE);
            ((FrameLayout) content).addView(mProgressBar);
        } else {
            // The bar still exists here, so callers can use mProgressBar without a null check, but
            // it is not added to any view.
            mProgressBar = new ProgressBar(this);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 标题栏: 显示标题和返回键 (返回键由各界面的 onOptionsItemSelected 处理)
     */
    protected void initActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setElevation(0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only keys the helper recognises as scanner input are taken; all other keys follow normal
        // dispatch.
        if (scanGunKeyEventHelper != null && scanGunKeyEventHelper.isScanGunEvent(event)) {
            scanGunKeyEventHelper.analysisKeyEvent(event);
            // Returning true consumes the key, so focused views such as text fields never see
            // scanner keystrokes.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        // A dialog still showing when its activity is destroyed makes Android report a leaked
        // window, so it is dismissed first.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A non-cancelable dialog whose only button closes the activity.
     */
    protected void showBackDialog(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("点击返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog cannot be cancelled, so the user's only way out is this
                        // button, which finishes the screen.
                        finish();
                    }
                }).create().show();
    }

    /**
     * 任意一个为空 (null 或空串) 时为 true
     */
    protected boolean isEmpty(String... strs) {
        // With no arguments the loop never runs and the result is false.
        for (String str : strs) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 放在 ScrollView 里的列表: 按当前各行的高度算出总高并设给列表, 使其全部展开显示。
     * ExpandableListView 只计已展开的行。
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before layout getWidth() is 0, so the screen width is used as an upper bound instead.
        int width = listView.getWidth() > 0 ? listView.getWidth() : listView.getResources().getDisplayMetrics().widthPixels;
        // AT_MOST lets each row measure narrower than the width but not wider, so wrapped text
        // gets the right height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // A row without layout params would fail or mismeasure in measure(), so it is given
            // match_parent by wrap_content.
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // UNSPECIFIED height lets each row report its natural height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With no layout params there is nothing to set the height on, so the measured total is
        // dropped.
        if (params == null) {
            return;
        }
        // Dividers sit only between rows: 3 rows of 50px with a 2px divider give 150 + 2×2 = 154;
        // an empty list gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
