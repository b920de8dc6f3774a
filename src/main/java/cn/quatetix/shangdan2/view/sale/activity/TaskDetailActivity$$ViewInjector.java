/*
 * Fills TaskDetailActivity's annotated view fields with the views found by id in source, and
 * routes taps on the submit button to submit. Each lookup carries a description naming the field,
 * so a missing id fails with an error that says which field it was. reset nulls the same fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

public class TaskDetailActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listener below keeps a reference to it.
   */
  public static void inject(ButterKnife.Finder finder, final TaskDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
    target.mTimeView = (TextView) view;
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = (TextView) view;
    view = finder.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mContentView = (TextView) view;
    view = finder.findRequiredView(source, R.id.psView, "field 'mPsEdit'");
    target.mPsEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.simpleView, "field 'mSimpleview'");
    target.mSimpleview = (TextView) view;
    view = finder.findRequiredView(source, R.id.simpleGridview, "field 'mSimpleGridview'");
    target.mSimpleGridview = (InnerGridView) view;
    view = finder.findRequiredView(source, R.id.picGridview, "field 'mPicGridview'");
    target.mPicGridview = (InnerGridView) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'submit'");
    target.mSubmitBtn = (Button) view;
    // The button is assigned to mSubmitBtn first, and the same view then receives the click
    // listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.submit(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, so they no longer point at the old views.
   */
  public static void reset(TaskDetailActivity target) {
    target.mRootView = null;
    target.mTimeView = null;
    target.mStateView = null;
    target.mContentView = null;
    target.mPsEdit = null;
    target.mSimpleview = null;
    target.mSimpleGridview = null;
    target.mPicGridview = null;
    target.mSubmitBtn = null;
  }
}
