/*
 * Binds each view field of YCKSaleActivity to the view with the matching id in source. It also
 * wires three buttons to the activity's click methods: submitBtn to clickSubmitBtn, addCxpBtn to
 * addcxp and addZpBtn to addzp. reset sets the same fields back to null.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

public class YCKSaleActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when its id is absent from source, and its last argument
   * names the field or method for that failure. Each cast expects the layout to declare that id
   * with the matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.YCKSaleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    // The clicked view is ignored and the listener just calls the activity method, which is why
    // target has to be final.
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
    target.searchbarText = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.searchBar, "field 'msearchBar'");
    target.msearchBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cxList, "field 'cxList'");
    target.cxList = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.addCxpBtn, "field 'addCxpBtn' and method 'addcxp'");
    target.addCxpBtn = (Button) view;
    // Same pattern for addCxpBtn; addcxp itself applies the permission and loading checks before
    // doing anything.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.addcxp();
        }
      });
    view = finder.findRequiredView(source, R.id.cxpRoot, "field 'cxpRoot'");
    target.cxpRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zpList, "field 'zpList'");
    target.zpList = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.addZpBtn, "field 'addZpBtn' and method 'addzp'");
    target.addZpBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.addzp();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_num_or_price, "field 'tv_num_or_price'");
    target.tv_num_or_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.zpRoot, "field 'zpRoot'");
    target.zpRoot = (LinearLayout) view;
  }

  /**
   * Clears the eleven fields that inject assigns. The click listeners stay on their views and keep
   * their reference to target.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.YCKSaleActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.msearchBar = null;
    target.cxList = null;
    target.addCxpBtn = null;
    target.cxpRoot = null;
    target.zpList = null;
    target.addZpBtn = null;
    target.tv_num_or_price = null;
    target.zpRoot = null;
  }
}
