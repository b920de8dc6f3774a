/*
 * Binds and clears the single content TextView of a grid cell holder in BossBBGLActivity's grid
 * adapter.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossBBGLActivity$GVAdatper$ViewHolder$$ViewInjector {
  /**
   * The cast fails if R.id.content in the cell layout is not a TextView.
   */
  public static void inject(ButterKnife.Finder finder, final BossBBGLActivity.GVAdatper.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
  }

  public static void reset(BossBBGLActivity.GVAdatper.ViewHolder target) {
    target.content = null;
  }
}
