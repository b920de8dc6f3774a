/*
 * Looks up the five views of one record row by id and stores each in the row holder's fields, cast
 * to its declared type; reset clears all five so the holder drops its references to the row.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PCLInfoFragment$InfoListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment.InfoListAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field, if the id is absent, so the row layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
    target.mTimeView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.timeView2, "field 'mTimeView2'");
    target.mTimeView2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.photoView, "field 'mPhotoView'");
    target.mPhotoView = (cn.quatetix.shangdan2.view.widget.InnerGridView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.fragment.PCLInfoFragment.InfoListAdapter.ViewHolder target) {
    target.mTimeView = null;
    target.mTimeView2 = null;
    target.mName = null;
    target.mContent = null;
    target.mPhotoView = null;
  }
}
