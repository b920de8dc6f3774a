/*
 * Puts BrandsChoiceDialog's title, list and both buttons into its fields by ID from source, and
 * makes the buttons call clickCancel and clickSure. findRequiredView fails with an error naming
 * the quoted members if an ID is missing. reset nulls all four view fields.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BrandsChoiceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BrandsChoiceDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    // The cancel and sure buttons are each stored in a field and also given a click listener that
    // calls back into the dialog.
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'clickCancel'");
    target.mCancelBtn = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.clickCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'mSureBtn' and method 'clickSure'");
    target.mSureBtn = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.clickSure();
      }
    });
  }

  public static void reset(BrandsChoiceDialog target) {
    target.mTitle = null;
    target.mList = null;
    target.mCancelBtn = null;
    target.mSureBtn = null;
  }
}
