/*
 * Binds GroupHolder's four header views by id when the GroupHolder constructor injects a newly
 * inflated group row. Every lookup is required, so a missing id throws an exception naming the
 * field. getGroupView later writes the name, num and type text through these fields.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockYJActivity$ProductAdapter$GroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockYJActivity.ProductAdapter.GroupHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandedImage, "field 'mExpandedImage'");
    target.mExpandedImage = (ImageView) view;
  }

  public static void reset(BossStockYJActivity.ProductAdapter.GroupHolder target) {
    target.tv_name = null;
    target.tv_num = null;
    target.tv_type = null;
    target.mExpandedImage = null;
  }
}
