/*
 * Binds the title, list and both buttons of ShopCustGoodsDialog from its view, and sends taps on
 * cancel and sure to clickCancel and clickSure; reset nulls the four view fields.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopCustGoodsDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.ShopCustGoodsDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    // The description names both the field and the method because the button is stored and also
    // given a listener; findRequiredView uses it in its error when the id is missing.
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'clickCancel'");
    target.mCancelBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn' and method 'clickSure'");
    target.mSureBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSure();
        }
      });
  }

  /**
   * Only view fields are cleared; button listeners remain attached.
   */
  public static void reset(cn.quatetix.shangdan2.view.dialog.ShopCustGoodsDialog target) {
    target.mTitle = null;
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
