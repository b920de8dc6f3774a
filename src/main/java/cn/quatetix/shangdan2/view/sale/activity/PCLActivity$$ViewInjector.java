/*
 * Connects PCLActivity's layout to its fields: inject finds the shop name text, the grid, the
 * remark box and the submit button by id, and sets click listeners on the submit button and on the
 * caheBtn view; reset clears the four fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

public class PCLActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PCLActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName, "field 'mShopName'");
    target.mShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_parts, "field 'mGridView'");
    target.mGridView = (InnerGridView) view;
    view = finder.findRequiredView(source, R.id.remarkEdit, "field 'mRemarkEdit'");
    target.mRemarkEdit = (EditText) view;
    // The submit button is both stored in mSubmitBtn and given a listener that calls clickSubmit.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickSubmit();
        }
      });
    // caheBtn is looked up only to attach the clickCahe listener; no field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.caheBtn, "method 'clickCahe'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickCahe();
        }
      });
  }

  public static void reset(PCLActivity target) {
    target.mShopName = null;
    target.mGridView = null;
    target.mRemarkEdit = null;
    target.mSubmitBtn = null;
  }
}
