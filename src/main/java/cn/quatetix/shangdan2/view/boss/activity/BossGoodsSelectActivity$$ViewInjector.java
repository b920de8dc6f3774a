/*
 * Wires the goods-selection activity to its layout: each required view is found by id in the
 * source, cast to its widget type and stored in the activity's field. The submit and voice buttons
 * get click listeners that call clickSubmitBtn and showdia on the target. inject must run after
 * the layout exists and before any of these fields is read; reset nulls the four stored fields,
 * while the listeners stay on the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossGoodsSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossGoodsSelectActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so a layout without any of these views fails
    // here instead of at a later field use; the text names the field for that error.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (EditText) view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'msearchBar'");
    target.msearchBar = (RelativeLayout) view;
    // The voice button gets no field, only a listener that calls showdia.
    view = finder.findRequiredView(source, R.id.vodioBtn, "method 'showdia'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.showdia();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossGoodsSelectActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.msearchBar = null;
  }
}
