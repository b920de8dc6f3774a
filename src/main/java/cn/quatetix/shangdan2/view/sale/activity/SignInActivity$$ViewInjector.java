/*
 * Binds SignInActivity's views by id. inject finds each required view in source and stores six of
 * them in activity fields. It attaches click listeners that pass the clicked view to clickPicBtn,
 * clickSubmitBtn and clickGpsBtn. reset nulls those six fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class SignInActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignInActivity target, Object source) {
    View view;
    // One lookup serves both the mSignPic field and its click listener, so tapping the image opens
    // the camera.
    view = finder.findRequiredView(source, R.id.signPic, "field 'mSignPic' and method 'clickPicBtn'");
    target.mSignPic = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickPicBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.signAddr, "field 'mSignAddr'");
    target.mSignAddr = (TextView) view;
    // The submit button is also kept as a field, in addition to getting a listener.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickSubmitBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.timeView1, "field 'mTimeView1'");
    target.mTimeView1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.timeView2, "field 'mTimeView2'");
    target.mTimeView2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.countView, "field 'mCountView'");
    target.mCountView = (TextView) view;
    // The GPS button is never stored, so reset leaves it alone and only its listener ties it to
    // the activity.
    view = finder.findRequiredView(source, R.id.gpsBtn, "method 'clickGpsBtn'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.clickGpsBtn(p0);
        }
      });
  }

  public static void reset(SignInActivity target) {
    target.mSignPic = null;
    target.mSignAddr = null;
    target.submitBtn = null;
    target.mTimeView1 = null;
    target.mTimeView2 = null;
    target.mCountView = null;
  }
}
