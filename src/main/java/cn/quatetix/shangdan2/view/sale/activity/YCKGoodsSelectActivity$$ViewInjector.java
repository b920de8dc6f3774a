/*
 * Binds the views of YCKGoodsSelectActivity's layout to its fields and hooks three clicks to its
 * methods, and reset later nulls those fields. inject looks up each view by id in source through
 * the ButterKnife Finder, casts it to the field's type and stores it. An absent id or a view of
 * another type therefore throws inside inject. The vodioBtn and ib_search views only receive
 * listeners and no field, which is why reset has nothing of theirs to clear.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class YCKGoodsSelectActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final YCKGoodsSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    target.searchbarText = (EditText) finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    view = finder.findRequiredView(source, R.id.searchBar, "field 'msearchBar'");
    target.msearchBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.vodioBtn, "method 'showdia'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showdia();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_search, "method 'onClickSearch'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClickSearch();
        }
      });
  }

  public static void reset(YCKGoodsSelectActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.searchbarText = null;
    target.msearchBar = null;
  }
}
