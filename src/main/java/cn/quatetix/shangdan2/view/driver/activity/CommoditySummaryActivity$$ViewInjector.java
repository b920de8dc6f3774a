package cn.quatetix.shangdan2.view.driver.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class CommoditySummaryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.driver.activity.CommoditySummaryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submitClick();
        }
      });
  }
  public static void reset(cn.quatetix.shangdan2.view.driver.activity.CommoditySummaryActivity target) {
    target.lvContent = null;
  }
}
