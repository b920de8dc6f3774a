/*
 * Binds the ListView, the search bar and the two search fields of BossChenliePayActiveActivity's
 * layout to its fields, and sends clicks on the search icon to onViewClicked. reset nulls the four
 * fields again, while the click listener stays on the view.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossChenliePayActiveActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossChenliePayActiveActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method in that failure.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_active_name, "field 'etActivieName'");
    target.etActivieName = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(BossChenliePayActiveActivity target) {
    target.list = null;
    target.llSearch = null;
    target.etShopName = null;
    target.etActivieName = null;
  }
}
