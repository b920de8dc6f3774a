/*
 * Binds the section form's views into BossAddSectionActivity's fields and routes clicks from its
 * three buttons to onViewClicked. inject looks up each view by id in source through the Finder,
 * casts it to the field's type and stores it, then attaches a listener that forwards the clicked
 * View. reset only clears the view fields afterward. The close button gets a listener but no
 * field, and reset removes no listeners.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Finds and fills {@link cn.quatetix.shangdan2.view.boss.activity.BossAddSectionActivity} fields with the
 * {@link butterknife.InjectView} annotation.
 */
public class BossAddSectionActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, whose description string names the field or method in the
     * error raised when the id is absent from source. A view of another class fails the cast that
     * follows.
     */
    public static void inject(final ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossAddSectionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_full_name, "field 'etSectionName'");
        target.etSectionName = (EditText) view;

        view = finder.findRequiredView(source, R.id.et_section_num, "field 'etSectionNum'");
        target.etSectionNum = (EditText) view;

        view = finder.findRequiredView(source, R.id.btn_name, "field 'btnInstitution'");
        target.btnInstitution = (Button) view;

        view = finder.findRequiredView(source, R.id.sp_brand, "field 'spSection'");
        target.spSection = (Spinner) view;

        view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
        target.spType = (Spinner) view;

        view = finder.findRequiredView(source, R.id.et_man, "field 'etMan'");
        target.etMan = (EditText) view;

        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = (EditText) view;

        // One button view gets both a field and a click listener. Every listener here calls the
        // same onViewClicked, which tells the buttons apart by view id.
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

    /**
     * Sets each injected field back to null so the activity stops holding the views. The click
     * listeners set by inject stay attached.
     */
    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossAddSectionActivity target) {
        target.etSectionName = null;
        target.etSectionNum = null;
        target.btnInstitution = null;
        target.spSection = null;
        target.spType = null;
        target.etMan = null;
        target.etRemark = null;
        target.btnSaveCreate = null;
        target.btnSave = null;
    }
}
