/*
 * Binds a ChoiceRefreshAdapter row holder: inject stores the view with id name in mStore and the
 * one with id checkBtn in mCheck, and reset nulls both.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossMainFragmentNew$ChoiceRefreshAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew.ChoiceRefreshAdapter.ViewHolder target, Object source) {
    View view;
    // The id name differs from the field mStore. If the id is missing, findRequiredView throws
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.name, "field 'mStore'");
    target.mStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossMainFragmentNew.ChoiceRefreshAdapter.ViewHolder target) {
    target.mStore = null;
    target.mCheck = null;
  }
}
