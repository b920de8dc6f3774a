/*
 * Puts BossStoreChoiceDialog's list and title views into its fields by ID from source, and makes
 * the sure and cancel buttons call clickSure and clickCancel. reset nulls only the two view
 * fields.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStoreChoiceDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStoreChoiceDialog target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted member when the ID is missing, so
    // every ID here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.sureBtn, "method 'clickSure'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.clickSure();
      }
    });
    view = finder.findRequiredView(source, R.id.cancelBtn, "method 'clickCancel'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        target.clickCancel();
      }
    });
  }

  public static void reset(BossStoreChoiceDialog target) {
    target.mList = null;
    target.tvTitle = null;
  }
}
