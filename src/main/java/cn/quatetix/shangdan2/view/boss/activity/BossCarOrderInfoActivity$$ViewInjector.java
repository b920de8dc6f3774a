/*
 * Binds the stock request confirmation screen's views to the activity's fields by resource id and
 * wires its submit button; reset clears those field references again. inject must run after the
 * layout exists, since each lookup is required, and reset undoes only the field assignments.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCarOrderInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCarOrderInfoActivity target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the source layout.
    View tvSaleName =  finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (TextView) tvSaleName;
    View tvWarehouse =  finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'");
    target.tvWarehouse = (TextView) tvWarehouse;
    View tvSerialNum =  finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) tvSerialNum;
    View etRemark =  finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) etRemark;
    View lvContent =  finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (ListView) lvContent;
    View btnSubmit =  finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onclickBtnSubmit'");
    target.btnSubmit = (Button) btnSubmit;
    // The click forwards to onclickBtnSubmit and ignores the clicked view; reset below leaves this
    // listener attached.
    btnSubmit.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onclickBtnSubmit();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCarOrderInfoActivity target) {
    target.tvSaleName = null;
    target.tvWarehouse = null;
    target.tvSerialNum = null;
    target.etRemark = null;
    target.lvContent = null;
    target.btnSubmit = null;
  }
}
