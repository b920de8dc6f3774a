/*
 * Binds the brand form's three text fields and two save buttons into BossAddShopBrandActivity, and
 * makes all three buttons, close included, call its onViewClicked. inject finds each view in
 * source by id through the Finder, then casts and stores it. reset nulls the five fields but
 * leaves the listeners in place.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Finds and fills {@link cn.quatetix.shangdan2.view.boss.activity.BossAddShopBrandActivity} fields with the
 * {@link butterknife.InjectView} annotation.
 */
public class BossAddShopBrandActivity$$ViewInjector {
    /**
     * The description string passed to findRequiredView names the field or method in the error
     * raised when a required id is missing from source.
     */
    public static void inject(final ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossAddShopBrandActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = (EditText) view;

        view = finder.findRequiredView(source, R.id.et_brand_name, "field 'etName'");
        target.etName = (EditText) view;

        view = finder.findRequiredView(source, R.id.et_sort, "field 'etSort'");
        target.etSort = (EditText) view;

        view = finder.findRequiredView(source, R.id.btn_save_create, "field 'btnSaveCreate' and method 'onViewClicked'");
        target.btnSaveCreate = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                        View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                        View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });

        // The close button is looked up only to attach its listener, so it has no field and reset
        // does not touch it.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                        View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossAddShopBrandActivity target) {
        target.etRemark = null;
        target.etName = null;
        target.etSort = null;
        target.btnSaveCreate = null;
        target.btnSave = null;
    }
}
