/*
 * Binds the six child views of one FenqiAdapter row layout to its ViewHolder's fields, and reset
 * clears them again. Each findRequiredView call throws if the id is missing from source, so the
 * row layout must contain every id listed. Each cast then needs the matching widget type, for
 * example a SwipeLayout at R.id.swipe.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.daimajia.swipe.SwipeLayout;

public class ChenliePayAddAndEditActivity$FenqiAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChenliePayAddAndEditActivity.FenqiAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fenqi_num, "field 'mNum'");
    target.mNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fenqi_nmoney, "field 'mMoney'");
    target.mMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) view;
    view = finder.findRequiredView(source, R.id.fenqi_title_ll, "field 'titlell'");
    target.titlell = (LinearLayout) view;
    // The row holds its own nested ListViewForScrollView at fenqislist, which is a separate view
    // from the activity's fenqilist.
    view = finder.findRequiredView(source, R.id.fenqislist, "field 'mList'");
    target.mList = (ListViewForScrollView) view;
  }

  public static void reset(ChenliePayAddAndEditActivity.FenqiAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mNum = null;
    target.mMoney = null;
    target.mSwipe = null;
    target.titlell = null;
    target.mList = null;
  }
}
