/*
 * Binds the activity's views: each required view is found by id in source, cast, and stored in the
 * matching field of target, and the submit button's click is wired to clickSubmitBtn. inject must
 * run before any of these fields are used. findRequiredView fails with the quoted description if
 * an id is missing. reset sets the same four fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReplaceSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.list_yuan, "field 'mList_yuan'");
    target.mList_yuan = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.tv_total, "field 'mTv_total'");
    target.mTv_total = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ReplaceSelectActivity target) {
    target.mList = null;
    target.mList_yuan = null;
    target.mSubmitBtn = null;
    target.mTv_total = null;
  }
}
