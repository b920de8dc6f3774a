/*
 * Binds the activity's views from a layout source: it looks up the expandable list and the search
 * field by id and stores them in the activity's fields. It also hooks the QR-code and submit
 * buttons so their clicks call onQrcodeScan and onViewClicked. reset clears only the two field
 * references, and the click listeners stay on the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossInStoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossInStoreActivity target, Object source) {
    View view;
    // The last argument names the field or method that needed the view, so a missing id can be
    // reported by what required it.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (FloatingGroupExpandableListView) view;
    view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
    target.searchbarText = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.qrcodeBtn, "method 'onQrcodeScan'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.onQrcodeScan();
        }
      });
    view = finder.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(android.view.View p0) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(BossInStoreActivity target) {
    target.list = null;
    target.searchbarText = null;
  }
}
