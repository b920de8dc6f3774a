/*
 * Copies this activity's six view fields from the inflated layout by id, and reset nulls the same
 * six fields again. Every lookup uses findRequiredView, so inject stops with an error naming the
 * field if any id is missing from the layout being searched.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

public class BossSheqianActivity$$ViewInjector
{
  /**
   * source is the object whose view hierarchy is searched, usually the activity itself. The quoted
   * field name only appears in the error raised when an id cannot be found.
   */
  public static void inject(ButterKnife.Finder finder, final BossSheqianActivity target, Object source)
  {
    target.mSearchBar = ((ClearEditText)finder.findRequiredView(source, R.id.searchBar, "field 'mSearchBar'"));
    target.mList = ((ListView)finder.findRequiredView(source, R.id.list, "field 'mList'"));
    target.yujing = ((TextView)finder.findRequiredView(source, R.id.boss_sheqian_tv_yujing, "field 'yujing'"));
    target.TvStaff = ((TextView)finder.findRequiredView(source, R.id.boss_sheqian_tv_staff, "field 'TvStaff'"));
    target.tv_detail = ((TextView)finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'"));
    target.Tvtime = ((TextView)finder.findRequiredView(source, R.id.boss_sheqian_tv_time, "field 'Tvtime'"));
  }
  
  public static void reset(BossSheqianActivity target)
  {
    target.mSearchBar = null;
    target.mList = null;
    target.yujing = null;
    target.TvStaff = null;
    target.tv_detail = null;
    target.Tvtime = null;
  }
}
