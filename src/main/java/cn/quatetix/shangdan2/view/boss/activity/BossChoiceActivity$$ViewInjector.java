/*
 * Binds BossChoiceActivity's list, search field and search bar to their layout views, and sends
 * clicks on the submit button and the search icon to onViewClicked and onViewClickedSearch. Each
 * lookup goes through findRequiredView, so a layout that lacks any of these ids fails during
 * inject with the quoted field or method description instead of leaving a null field.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChoiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossChoiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = (ListView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClickedSearch'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClickedSearch();
        }
      });
  }

  /**
   * Only the three view fields are cleared; the two click listeners stay attached to their views.
   */
  public static void reset(BossChoiceActivity target) {
    target.lvList = null;
    target.etSearch = null;
    target.llSearch = null;
  }
}
