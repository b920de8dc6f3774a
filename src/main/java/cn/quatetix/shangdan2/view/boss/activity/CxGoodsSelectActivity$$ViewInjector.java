/*
 * Copies the selection screen's views into the activity's fields and wires four click handlers to
 * activity methods, and reset nulls those fields again. inject looks up each view by id inside
 * source and casts it to the field's type. For the submit, QR, voice and search buttons it also
 * installs a listener that calls the matching activity method. findRequiredView throws when the id
 * is absent, and the quoted text names the field or method in that error.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CxGoodsSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.CxGoodsSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'msearchBar'");
    target.msearchBar = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "field 'qrcodeBtn' and method 'qrcode'");
    target.qrcodeBtn = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.qrcode();
        }
      });
    // The voice and search buttons are bound for clicks only and get no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.vodioBtn, "method 'showdia'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showdia();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_search, "method 'clickSearch'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
  }

  /**
   * Only the five field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.CxGoodsSelectActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.msearchBar = null;
    target.qrcodeBtn = null;
  }
}
