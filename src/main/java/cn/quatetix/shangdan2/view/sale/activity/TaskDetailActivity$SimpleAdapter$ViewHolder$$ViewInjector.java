/*
 * Fills SimpleAdapter.ViewHolder's single image field from its cell view by id, and reset clears
 * it.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class TaskDetailActivity$SimpleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TaskDetailActivity.SimpleAdapter.ViewHolder target, Object source) {
    View view;
    // This reads the same cell id as the photo grid, because both adapters inflate
    // task_detail_img.
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'mItemGridaImage'");
    target.mItemGridaImage = (ImageView) view;
  }

  public static void reset(TaskDetailActivity.SimpleAdapter.ViewHolder target) {
    target.mItemGridaImage = null;
  }
}
