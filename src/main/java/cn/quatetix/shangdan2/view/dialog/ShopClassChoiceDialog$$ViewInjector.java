/*
 * Binds the title, list and both buttons of ShopClassChoiceDialog from its view, and hooks the
 * cancel and sure buttons to clickCancel and clickSure; reset nulls the four view fields.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopClassChoiceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.ShopClassChoiceDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    // Each button is both stored in a field and given a listener, so the description names the
    // field and the method for the error findRequiredView raises when the id is missing.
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
   * Listeners set during inject are not removed here.
   */
  public static void reset(cn.quatetix.shangdan2.view.dialog.ShopClassChoiceDialog target) {
    target.mTitle = null;
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
