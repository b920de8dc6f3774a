/*
 * Binds the selection screen's views once its layout is set: the goods list, a second expandable
 * list and the submit button. The button's click is routed to clickSubmitBtn. reset nulls the same
 * three fields so the activity stops holding those views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class ChenlieGoodsSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChenlieGoodsSelectActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not found under source, so every field is non-null
    // once inject returns.
    view = finder.findRequiredView(source, R.id.list_goods, "field 'mList'");
    target.mList = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.list_type, "field 'mList_type'");
    target.mList_type = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmitBtn'");
    target.mSubmitBtn = (Button) view;
    // The listener captures the final target, so a click still reaches clickSubmitBtn after reset
    // has nulled the fields.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.clickSubmitBtn();
        }
      });
  }

  public static void reset(ChenlieGoodsSelectActivity target) {
    target.mList = null;
    target.mList_type = null;
    target.mSubmitBtn = null;
  }
}
