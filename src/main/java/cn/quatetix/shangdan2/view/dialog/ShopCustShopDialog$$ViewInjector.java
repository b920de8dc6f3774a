/*
 * Binds the title, list and two buttons of the single-choice layout into a ShopCustShopDialog and
 * wires the buttons to its click methods, so inject has to run before the dialog touches mTitle or
 * mList; reset drops those view references again.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopCustShopDialog$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is not found in source, instead of leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, final ShopCustShopDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'clickCancel'");
    target.mCancelBtn = (Button) view;
    // The anonymous listener captures target, so every cancel tap calls clickCancel on this same
    // dialog instance.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn' and method 'clickSure'");
    target.mSureBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickSure();
        }
      });
  }

  /**
   * Only the four view fields are cleared; the click listeners already set on the buttons stay
   * attached to those views.
   */
  public static void reset(ShopCustShopDialog target) {
    target.mTitle = null;
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
