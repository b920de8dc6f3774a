/*
 * Binds the views of the BossEditInstitutionsActivity layout to the activity's fields, wires its
 * close and save buttons, and clears those fields again. inject looks up each id in source with
 * ButterKnife's Finder, casts the result to the field's widget type and stores it on target. reset
 * nulls the same twelve fields that inject fills.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossEditInstitutionsActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is not found in source. The quoted text names the field or
   * method for that failure message. A cast throws if the layout holds a different widget type
   * under that id.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossEditInstitutionsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_full_name, "field 'etFullName'");
    target.etFullName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_link_man, "field 'etLinkMan'");
    target.etLinkMan = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_name, "field 'btnName'");
    target.btnName = (Button) view;
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
    target.spType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.sp_brand, "field 'spBrand'");
    target.spBrand = (Spinner) view;
    view = finder.findRequiredView(source, R.id.sp_address_province, "field 'spAddressProvince'");
    target.spAddressProvince = (Spinner) view;
    view = finder.findRequiredView(source, R.id.sp_address_city, "field 'spAddressCity'");
    target.spAddressCity = (Spinner) view;
    view = finder.findRequiredView(source, R.id.sp_address_area, "field 'spAddressArea'");
    target.spAddressArea = (Spinner) view;
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_info, "field 'etInfo'");
    target.etInfo = (EditText) view;
    // Both buttons call the same onViewClicked, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set on btn_close and btn_save stay attached
   * to those views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossEditInstitutionsActivity target) {
    target.etFullName = null;
    target.etLinkMan = null;
    target.btnName = null;
    target.spType = null;
    target.spBrand = null;
    target.spAddressProvince = null;
    target.spAddressCity = null;
    target.spAddressArea = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etRemark = null;
    target.etInfo = null;
  }
}
