/*
 * Wires the five views of one message row into a MsgAdapter.ViewHolder. inject finds each required
 * view by id in source and casts it to the field's type, and reset nulls the same five fields. The
 * holder reads mSwipe right after its super constructor returns, so every field must be bound by
 * then.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MsgActivity$MsgAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MsgActivity.MsgAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.delete, "field 'mDelete'");
    target.mDelete = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.content, "field 'mContent'");
    target.mContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.state, "field 'mState'");
    target.mState = (android.widget.TextView) view;
    // The swipe container must really be a SwipeLayout, or this cast throws ClassCastException.
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (com.daimajia.swipe.SwipeLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MsgActivity.MsgAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mTitle = null;
    target.mContent = null;
    target.mState = null;
    target.mSwipe = null;
  }
}
