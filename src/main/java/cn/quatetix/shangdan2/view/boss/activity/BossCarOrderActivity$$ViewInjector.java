/*
 * Binds the views of a BossCarOrderActivity layout to its fields with ButterKnife and wires two
 * click handlers: the submit button calls clickSubmit and the scan button calls onViewClicked.
 * inject fills the list, loading bar, submit button and search box from the source view; reset
 * clears those same fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossCarOrderActivity$$ViewInjector {
  /**
   * Each findRequiredView throws when its id is absent from the source, using the quoted
   * description in the message, so the layout must contain all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCarOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmit'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (ClearEditText) view;
    // qrcodeBtn only gets a click listener and no field, which is why reset does not touch it.
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls the four bound fields; the click listeners stay attached to their views.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCarOrderActivity target) {
    target.mList = null;
    target.mLoading = null;
    target.submitBtn = null;
    target.searchbarText = null;
  }
}
