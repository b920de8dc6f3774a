/*
 * Fills the seven view fields of one list-row ViewHolder by looking each id up in the row view
 * passed as source, and clears them in reset. The row adapter reads all seven fields on every
 * bind, so each must be set before the first bind. Because every lookup is required, a row layout
 * that lacks any of these ids fails here, not later at bind time.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossSheqianActivity$DataAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final BossSheqianActivity.DataAdapter.ViewHolder target, Object source)
  {
    target.mShop = ((TextView)finder.findRequiredView(source, R.id.shop, "field 'mShop'"));
    target.mRole = ((TextView)finder.findRequiredView(source, R.id.role, "field 'mRole'"));
    target.mMoney = ((TextView)finder.findRequiredView(source, R.id.mony, "field 'mMoney'"));
    target.mStartTime = ((TextView)finder.findRequiredView(source, R.id.startTime, "field 'mStartTime'"));
    target.mEndTime = ((TextView)finder.findRequiredView(source, R.id.endTime, "field 'mEndTime'"));
    target.detail = ((RelativeLayout)finder.findRequiredView(source, R.id.detail, "field 'detail'"));
    target.mChild = ((LinearLayout)finder.findRequiredView(source, R.id.child, "field 'mChild'"));
  }
  
  public static void reset(BossSheqianActivity.DataAdapter.ViewHolder target)
  {
    target.mShop = null;
    target.mRole = null;
    target.mMoney = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.detail = null;
    target.mChild = null;
  }
}
