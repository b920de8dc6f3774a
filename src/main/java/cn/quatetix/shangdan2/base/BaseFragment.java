/*
 * Base for fragments: onCreateView inflates getLayoutResId(), injects views with ButterKnife,
 * builds the presenter and then calls initView. Because initializePresenter runs first, initView
 * can already use the presenter.
 */
package cn.quatetix.shangdan2.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * 所有 Fragment 的基类: 载入 getLayoutResId() 的布局, ButterKnife 注入控件, 先 initializePresenter
 * 再 initView。
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, so it is null before attach and still holds the old context after
        // detach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // It is not attached to the container, because the FragmentManager adds the returned view
        // itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.inject(this, view);
        initializePresenter();
        initView(view, savedInstanceState);
        return view;
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * MVP 页面在这里建自己的 presenter; 默认什么都不做。
     */
    protected void initializePresenter() {
    }

    /**
     * 所在界面的查询条件变了 (如换了月份), 参数放在 bundle 里; 需要时子类重写以刷新。
     */
    public void notifyChange(Bundle bundle) {
    }

    public void showToast(String msg) {
        // getActivity() is null once the fragment is detached, and the toast is then silently
        // skipped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
