/*
 * Binds the list and title views of ReturnTypeChoiceDialog from its inflated view and routes taps
 * on the confirm and cancel buttons to its clickSure and clickCancel methods; reset clears only
 * the two view fields.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ReturnTypeChoiceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.dialog.ReturnTypeChoiceDialog target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent from source, so the
    // layout must hold list, tv_title, sureBtn and cancelBtn.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "method 'clickSure'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSure();
        }
      });
    view = finder.findRequiredView(source, R.id.cancelBtn, "method 'clickCancel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickCancel();
        }
      });
  }

  /**
   * Click listeners set by inject stay on the buttons after reset.
   */
  public static void reset(cn.quatetix.shangdan2.view.dialog.ReturnTypeChoiceDialog target) {
    target.mList = null;
    target.tv_title = null;
  }
}
