/*
 * Binds RegFragment's nine FloatLabel input fields and its register button by id. It also connects
 * the button's click to clickReg. reset sets all ten view fields back to null.
 */
package cn.quatetix.shangdan2.view.common.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class RegFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.common.fragment.RegFragment target, Object source) {
    View view;
    // Each findRequiredView fails at once if the id is missing from the layout. The description
    // string names the field, and for the button also the method, in that error.
    view = finder.findRequiredView(source, R.id.companyView, "field 'mCompanyView'");
    target.mCompanyView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.contactView, "field 'mContactView'");
    target.mContactView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.telView, "field 'mTelView'");
    target.mTelView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.regUsernameView, "field 'mUsernameView'");
    target.mUsernameView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.regPasswordView, "field 'mPasswordView'");
    target.mPasswordView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.provinceView, "field 'mProvinceView'");
    target.mProvinceView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.cityView, "field 'mCityView'");
    target.mCityView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.districtView, "field 'mDistrictView'");
    target.mDistrictView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    view = finder.findRequiredView(source, R.id.keyView, "field 'mKeyView'");
    target.mKeyView = (com.iangclifton.android.floatlabel.FloatLabel) view;
    // The same view found here is both stored as mRegButton and given the click listener below.
    view = finder.findRequiredView(source, R.id.regButton, "field 'mRegButton' and method 'clickReg'");
    target.mRegButton = (android.widget.Button) view;
    // The listener passes the clicked view to target.clickReg, which reads the form and starts
    // registration.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickReg(p0);
        }
      });
  }

  /**
   * reset clears the field references only; the click listener set in inject stays on the button
   * view.
   */
  public static void reset(cn.quatetix.shangdan2.view.common.fragment.RegFragment target) {
    target.mCompanyView = null;
    target.mContactView = null;
    target.mTelView = null;
    target.mUsernameView = null;
    target.mPasswordView = null;
    target.mProvinceView = null;
    target.mCityView = null;
    target.mDistrictView = null;
    target.mKeyView = null;
    target.mRegButton = null;
  }
}
