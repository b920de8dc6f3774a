/*
 * Binds the store and provider text views and the submit button of BossReturnStoreConfigActivity,
 * and routes clicks on the submit button and on the two choice rows to the single onViewClicked
 * method, which tells them apart by view id. reset clears only the three fields; the click
 * listeners stay attached to their views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossReturnStoreConfigActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossReturnStoreConfigActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_provider, "field 'tvProvider'");
    target.tvProvider = (TextView) view;
    // One lookup serves both the field and the click binding, so the listener is set on the same
    // view stored in btnSubmit.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The choice rows have no field; they are looked up only to attach listeners, yet they still
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_choice_store, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_choice_staff, "method 'onViewClicked'");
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

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossReturnStoreConfigActivity target) {
    target.tvStore = null;
    target.tvProvider = null;
    target.btnSubmit = null;
  }
}
