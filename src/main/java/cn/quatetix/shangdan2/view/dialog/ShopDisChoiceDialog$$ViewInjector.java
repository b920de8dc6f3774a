/*
 * Binds the title, list and both buttons of the single-choice layout into a ShopDisChoiceDialog
 * and routes the button taps to its click methods; reset clears the view fields afterwards.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopDisChoiceDialog$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so after
   * this call every bound field is non-null.
   */
  public static void inject(ButterKnife.Finder finder, final ShopDisChoiceDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'clickCancel'");
    target.mCancelBtn = (Button) view;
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
    // The listener keeps a reference to target, so confirming always calls clickSure on this
    // dialog.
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
   * Nulls the view fields only; listeners on the buttons are left in place.
   */
  public static void reset(ShopDisChoiceDialog target) {
    target.mTitle = null;
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
