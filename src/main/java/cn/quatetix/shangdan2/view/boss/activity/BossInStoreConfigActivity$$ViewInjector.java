/*
 * Looks up the views of BossInStoreConfigActivity, stores five of them in its fields, and sends
 * clicks on four of them to the single onViewClicked handler. Those four are the supplier row, the
 * submit button, the store row and the inbound type row, and the handler tells them apart by view
 * id. reset clears the same five fields and leaves the click listeners in place.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossInStoreConfigActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description of the field or method that needs the view.
   * The store and inbound type rows are only clicked and never stored, so they get a listener but
   * no field.
   */
  public static void inject(ButterKnife.Finder finder, final BossInStoreConfigActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_instore_type, "field 'tvInstoreType'");
    target.tvInstoreType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_provider, "field 'tvProvider'");
    target.tvProvider = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_choice_provider, "field 'llChoiceProvider' and method 'onViewClicked'");
    target.llChoiceProvider = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_choice_store, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_choice_intype, "method 'onViewClicked'");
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
   * Clears only the five stored view references; the listeners set in inject stay on the views.
   */
  public static void reset(BossInStoreConfigActivity target) {
    target.tvStore = null;
    target.tvInstoreType = null;
    target.tvProvider = null;
    target.llChoiceProvider = null;
    target.btnSubmit = null;
  }
}
