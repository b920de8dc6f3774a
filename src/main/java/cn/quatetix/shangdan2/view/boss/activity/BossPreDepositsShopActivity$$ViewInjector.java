/*
 * Binds six views of BossPreDepositsShopActivity by id: the pull-to-refresh list, the search box,
 * the screen button and three amount texts. The screen button also gets a click listener that
 * calls the activity's onViewClicked, and reset nulls every bound field.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossPreDepositsShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossPreDepositsShopActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_pre_deposits, "field 'rlvPreDeposits'");
    target.rlvPreDeposits = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    // Failing to find this view throws, because it is required both as a field and as the click
    // target for onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onViewClicked'");
    target.tvScreen = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_agreement_money, "field 'tvAgreementMoney'");
    target.tvAgreementMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_money, "field 'tvIncomeMoney'");
    target.tvIncomeMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_now_money, "field 'tvNowMoney'");
    target.tvNowMoney = (TextView) view;
  }

  /**
   * Only the fields are cleared here; the click listener stays on the view.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossPreDepositsShopActivity target) {
    target.rlvPreDeposits = null;
    target.etSearch = null;
    target.tvScreen = null;
    target.tvAgreementMoney = null;
    target.tvIncomeMoney = null;
    target.tvNowMoney = null;
  }
}
