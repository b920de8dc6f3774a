/*
 * Connects BossClassEditActivity to its layout. inject finds the name and remark text fields and
 * the delete and submit views in source, stores the two fields on the target, and forwards clicks
 * on the other two views to onclickTvDel and onclickTvSubmit. reset clears only the field
 * references.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossClassEditActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossClassEditActivity target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws if the id is absent from source, and the
        // description string names the field or method in that error.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText)view;
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = (EditText)view;
        view = finder.findRequiredView(source, R.id.tv_del, "method 'onclickTvDel'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onclickTvDel();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onclickTvSubmit'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onclickTvSubmit();
                    }
                });
    }

    /**
     * The click listeners set in inject stay on their views; only the two EditText references are
     * nulled.
     */
    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossClassEditActivity target) {
        target.etName = null;
        target.etRemark = null;
    }
}
