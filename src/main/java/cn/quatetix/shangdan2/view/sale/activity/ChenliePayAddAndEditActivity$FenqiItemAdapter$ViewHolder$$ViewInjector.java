/*
 * Binds the six views of one FenqiItemAdapter row to its ViewHolder: a swipe layout, a delete
 * label, and the name, spec, number and total texts. reset clears them. Every id must exist in the
 * row layout, since findRequiredView throws IllegalStateException otherwise.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class ChenliePayAddAndEditActivity$FenqiItemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChenliePayAddAndEditActivity.FenqiItemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (TextView) view;
    // mSwipe must be a SwipeLayout from the daimajia swipe library, or the cast fails.
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) view;
  }

  public static void reset(ChenliePayAddAndEditActivity.FenqiItemAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mSwipe = null;
    target.mName = null;
    target.mSpec = null;
    target.mNum = null;
    target.mTotal = null;
  }
}
