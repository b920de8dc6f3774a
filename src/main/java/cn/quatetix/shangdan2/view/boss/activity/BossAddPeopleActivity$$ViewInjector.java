/*
 * Binds the views of the add-people screen onto the fields of a BossAddPeopleActivity and sends
 * clicks on its close, save-and-create and save buttons to that activity's onViewClicked. inject
 * looks up each view by resource id through the ButterKnife Finder from the given source, casts it
 * to the field's type and stores it. reset later nulls the same thirteen fields. inject needs the
 * layout holding all these ids to be in place when it runs.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossAddPeopleActivity$$ViewInjector {
    /**
     * findRequiredView fails for any id missing from the source and puts the quoted field
     * description in its message, so every id listed here must exist in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final BossAddPeopleActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_full_name, "field 'etFullName'");
        target.etFullName = (EditText) view;
        view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
        target.spType = (Spinner) view;
        // The role spinner field is filled from the sp_brand id, so the layout's sp_brand view is
        // the one the activity reads roles from.
        view = finder.findRequiredView(source, R.id.sp_brand, "field 'spRole'");
        target.spRole = (Spinner) view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_re_pwd, "field 'etRePwd'");
        target.etRePwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_link_phone, "field 'etLinkPhone'");
        target.etLinkPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = (Button) view;
        // All three button listeners forward to the same onViewClicked, which tells the buttons
        // apart by the clicked view's id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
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
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_warn_info, "field 'tvWarnInfo'");
        target.tvWarnInfo = (TextView) view;
    }

    /**
     * Only the field references are cleared here; the click listeners attached in inject stay on
     * the views and still refer to the target.
     */
    public static void reset(BossAddPeopleActivity target) {
        target.etFullName = null;
        target.spType = null;
        target.spRole = null;
        target.etPhone = null;
        target.etPwd = null;
        target.etRePwd = null;
        target.etLinkPhone = null;
        target.btnClose = null;
        target.btnSaveCreate = null;
        target.btnSave = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tvWarnInfo = null;
    }
}
