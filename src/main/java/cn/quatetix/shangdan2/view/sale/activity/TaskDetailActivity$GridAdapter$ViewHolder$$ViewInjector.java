/*
 * Fills GridAdapter.ViewHolder's single image field from its cell view by id, and reset clears it.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class TaskDetailActivity$GridAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TaskDetailActivity.GridAdapter.ViewHolder target, Object source) {
    View view;
    // The lookup is required, so a cell layout without this id fails with an error naming
    // mItemGridaImage.
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'mItemGridaImage'");
    target.mItemGridaImage = (ImageView) view;
  }

  public static void reset(TaskDetailActivity.GridAdapter.ViewHolder target) {
    target.mItemGridaImage = null;
  }
}
