/*
 * Fills a ChoiceProviderAdapter row holder with the name label and radio button of one row view,
 * failing early if either id is missing. reset nulls both fields so the holder no longer points at
 * that row's views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChoiceActivity$ChoiceProviderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BossChoiceActivity.ChoiceProviderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mStore'");
    target.mStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(BossChoiceActivity.ChoiceProviderAdapter.ViewHolder target) {
    target.mStore = null;
    target.mCheck = null;
  }
}
