/*
 * Binds the StoreAdapter row holder: inject finds the store-name text and the radio button in
 * source by id and stores them on the holder, and reset clears both to null.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class StoreAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.adapter.StoreAdapter.ViewHolder target, Object source) {
    View view;
    // The ids are name and checkBtn; findRequiredView fails, quoting the field, if item_choice
    // lacks either.
    view = finder.findRequiredView(source, R.id.name, "field 'mStore'");
    target.mStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.checkBtn, "field 'mCheck'");
    target.mCheck = (RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.adapter.StoreAdapter.ViewHolder target) {
    target.mStore = null;
    target.mCheck = null;
  }
}
