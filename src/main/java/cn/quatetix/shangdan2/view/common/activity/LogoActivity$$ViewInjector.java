/*
 * Binds LogoActivity's views and click handlers. inject looks up each id in the given source,
 * casts the view into the matching field, and for the four clickable views installs a listener
 * that forwards the click to the activity method; reset clears the fields again. findRequiredView
 * fails with the given description when an id is missing, so every one of these views must exist
 * in the layout.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class LogoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.activity.LogoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = (ImageView) view;
    // The picture view both fills ivFlash and forwards its taps to clickAD.
    view = finder.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'clickAD'");
    target.ivFlash = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.clickAD(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'mLogoLoginBtn' and method 'clickLogin'");
    target.mLogoLoginBtn = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.clickLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regBtn, "field 'mRegBtn' and method 'clickReg'");
    target.mRegBtn = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.clickReg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.welcome_sweep, "field 'sweepButton' and method 'clickNext'");
    target.sweepButton = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.clickNext(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity holds no view references after unbinding; the
   * listeners set in inject are left on the views.
   */
  public static void reset(cn.quatetix.shangdan2.view.common.activity.LogoActivity target) {
    target.mLogo = null;
    target.ivFlash = null;
    target.mLabel = null;
    target.mLogoLoginBtn = null;
    target.mRegBtn = null;
    target.sweepButton = null;
  }
}
