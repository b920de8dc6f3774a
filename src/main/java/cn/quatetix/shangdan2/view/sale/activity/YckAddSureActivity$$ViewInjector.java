/*
 * Binds nine views of YckAddSureActivity's layout to its fields and routes clicks on submitBtn to
 * clickSubmit; reset nulls the nine fields. Each view is found by id in source through the
 * ButterKnife Finder and cast to its field type, so a missing id or a mismatched type throws
 * inside inject.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class YckAddSureActivity$$ViewInjector {
  /**
   * target is final because the submit listener captures it.
   */
  public static void inject(ButterKnife.Finder finder, final YckAddSureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (Button) view;
    // The listener ignores the clicked view and just calls clickSubmit, which starts the network
    // submission.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money_hd, "field 'tvMoneyHd'");
    target.tvMoneyHd = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_zs, "field 'tvMoneyZs'");
    target.tvMoneyZs = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_real, "field 'tvMoneyReal'");
    target.tvMoneyReal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_pro, "field 'tvMoneyPro'");
    target.tvMoneyPro = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark'");
    target.tvMark = (TextView) view;
  }

  /**
   * The submit listener stays on the button after reset; only the activity's references are
   * cleared.
   */
  public static void reset(YckAddSureActivity target) {
    target.mRootView = null;
    target.mSubmitBtn = null;
    target.tvName = null;
    target.tvMoneyHd = null;
    target.tvMoneyZs = null;
    target.tvMoneyReal = null;
    target.tvMoneyPro = null;
    target.listview = null;
    target.tvMark = null;
  }
}
