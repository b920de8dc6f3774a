/*
 * Binds the sales area form's views onto a BossAddSalesAreaActivity and sends clicks on its
 * save-and-create, save and close buttons to that activity's onViewClicked. inject resolves each
 * id through the ButterKnife Finder from the source and casts the view to the field's type. reset
 * clears the six fields stored here.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossAddSalesAreaActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BossAddSalesAreaActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_save_create, "field 'btnSaveCreate' and method 'onViewClicked'");
        target.btnSaveCreate = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The area name field is taken from the et_stock_name id, and the organisation button from
        // btn_name.
        view = finder.findRequiredView(source, R.id.et_stock_name, "field 'etEreaName'");
        target.etEreaName = (EditText) view;
        view = finder.findRequiredView(source, R.id.sp_parent, "field 'spParent'");
        target.spParent = (Spinner) view;
        view = finder.findRequiredView(source, R.id.btn_name, "field 'btnOrg'");
        target.btnOrg = (Button) view;
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = (EditText) view;
        // The close button is looked up only to attach its listener. No field keeps it, so reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * The listeners attached in inject remain on the views after this; only the field references
     * are dropped.
     */
    public static void reset(BossAddSalesAreaActivity target) {
        target.btnSaveCreate = null;
        target.btnSave = null;
        target.etEreaName = null;
        target.spParent = null;
        target.btnOrg = null;
        target.etRemark = null;
    }
}
