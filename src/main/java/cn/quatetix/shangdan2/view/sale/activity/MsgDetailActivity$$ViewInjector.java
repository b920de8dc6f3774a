/*
 * Binds MsgDetailActivity's four text views for title, time, sender and body. inject looks each
 * one up in source by id as a required view and casts it to TextView, and reset nulls them again.
 * initView writes to all four fields, so they must be injected before it runs.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MsgDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MsgDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.time, "field 'mTime'");
    target.mTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.from, "field 'mFrom'");
    target.mFrom = (android.widget.TextView) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.contentView, "field 'mContentView'");
    target.mContentView = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MsgDetailActivity target) {
    target.mTitle = null;
    target.mTime = null;
    target.mFrom = null;
    target.mContentView = null;
  }
}
