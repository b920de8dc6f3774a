/*
 * Binds each view of one product row to the matching field of the row holder, and reset clears
 * those fields. The holder's constructor reads mSwipe straight after its super call, so this
 * binding must have run by then.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.daimajia.swipe.SwipeLayout;

public class BossCarOrderInfoActivity$ProductAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCarOrderInfoActivity.ProductAdapter.ViewHolder target, Object source) {
    // Every lookup is required: a row layout lacking any of these eight ids fails here with the
    // quoted field name, not later with a null field.
    View mDelete =  finder.findRequiredView(source, R.id.delete, "field 'mDelete'");
    target.mDelete = (TextView) mDelete;
    View mSwipe =  finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) mSwipe;
    View mName =  finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) mName;
    View mSpec =  finder.findRequiredView(source, R.id.spec, "field 'mSpec'");
    target.mSpec = (TextView) mSpec;
    View mPrice =  finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) mPrice;
    View mNum =  finder.findRequiredView(source, R.id.num, "field 'mNum'");
    target.mNum = (TextView) mNum;
    View mTotal =  finder.findRequiredView(source, R.id.total, "field 'mTotal'");
    target.mTotal = (TextView) mTotal;
    View tvSerialNum =  finder.findRequiredView(source, R.id.tv_serial_num, "field 'tvSerialNum'");
    target.tvSerialNum = (TextView) tvSerialNum;
  }

  /**
   * Only nulls the holder's fields; the views and any listeners on them are left as they are.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCarOrderInfoActivity.ProductAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mSwipe = null;
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mNum = null;
    target.mTotal = null;
    target.tvSerialNum = null;
  }
}
