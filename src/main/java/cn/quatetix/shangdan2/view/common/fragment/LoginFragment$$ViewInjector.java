/*
 * Binds LoginFragment's nine views by id from source into its fields, casting each one to the
 * field's widget type. reset sets all nine back to null. No click listeners are attached here; the
 * fragment sets up its own.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class LoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.fragment.LoginFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in source. A
    // layout missing any of these ids therefore fails at binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.usernameView, "field 'mUsernameView'");
    target.mUsernameView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.passwordView, "field 'mPasswordView'");
    target.mPasswordView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.loginButton, "field 'mLoginButton'");
    target.mLoginButton = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.tv_yinsi, "field 'mTvYinsi'");
    target.mTvYinsi = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.cb_yinsi, "field 'mCbYinsi'");
    target.mCbYinsi = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_ip, "field 'mCbIp'");
    target.mCbIp = (android.widget.CheckBox) view;
    // The three line radio buttons are bound like the rest. Which one is checked is decided by the
    // fragment from saved preferences.
    view = finder.findRequiredView(source, R.id.lineB, "field 'lineB'");
    target.lineB = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.lineC, "field 'lineC'");
    target.lineC = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.lineD, "field 'lineD'");
    target.lineD = (android.widget.RadioButton) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.common.fragment.LoginFragment target) {
    target.mUsernameView = null;
    target.mPasswordView = null;
    target.mLoginButton = null;
    target.mTvYinsi = null;
    target.mCbYinsi = null;
    target.mCbIp = null;
    target.lineB = null;
    target.lineC = null;
    target.lineD = null;
  }
}
