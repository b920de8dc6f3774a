/*
 * Binds the views of MoneyApplyDetailActivity to its fields and later detaches them. inject looks
 * up each required view by resource id in source, casts it to the field's widget type and stores
 * it on target. It then attaches a click listener to the cancel button that calls target.can().
 * reset sets the same fields back to null, so it belongs after inject for the same target.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class MoneyApplyDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MoneyApplyDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description text when the id is absent from
    // source, so a layout missing any of these ids stops injection at that step, and fields
    // assigned before it keep their views.
    view = finder.findRequiredView(source, R.id.num_leiji, "field 'numLeiji'");
    target.numLeiji = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_user, "field 'etUser'");
    target.etUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_time_apply, "field 'etTimeApply'");
    target.etTimeApply = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_time_apply, "field 'llTimeApply'");
    target.llTimeApply = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_time_shenhe, "field 'etTimeShenhe'");
    target.etTimeShenhe = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_time_shenhe, "field 'llTimeShenhe'");
    target.llTimeShenhe = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_time_jvjue, "field 'etTimeJvjue'");
    target.etTimeJvjue = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_time_jvjue, "field 'llTimeJvjue'");
    target.llTimeJvjue = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_time_sure, "field 'etTimeSure'");
    target.etTimeSure = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_time_sure, "field 'llTimeSure'");
    target.llTimeSure = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_statu_apply, "field 'etStatuApply'");
    target.etStatuApply = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_statu_apply, "field 'llStatuApply'");
    target.llStatuApply = (LinearLayout) view;
    // The description names both the field and the method because this one view fills cancleBtn
    // and also receives the click handler.
    view = finder.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'can'");
    target.cancleBtn = (Button) view;
    // The listener reaches target through the final parameter, so each click runs can() on the
    // injected activity and ignores the clicked view p0.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.can();
        }
      });
  }

  /**
   * Nulls every field that inject assigned, in the same order; the listener set on cancleBtn stays
   * on the button view and still refers to target.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MoneyApplyDetailActivity target) {
    target.numLeiji = null;
    target.etName = null;
    target.etMoney = null;
    target.etRemark = null;
    target.etUser = null;
    target.etTimeApply = null;
    target.llTimeApply = null;
    target.etTimeShenhe = null;
    target.llTimeShenhe = null;
    target.etTimeJvjue = null;
    target.llTimeJvjue = null;
    target.etTimeSure = null;
    target.llTimeSure = null;
    target.etStatuApply = null;
    target.llStatuApply = null;
    target.cancleBtn = null;
  }
}
