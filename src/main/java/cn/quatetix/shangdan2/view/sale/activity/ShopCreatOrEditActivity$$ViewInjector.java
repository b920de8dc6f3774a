/*
 * Binds the activity's view fields to the views with matching ids in a source, and clears them
 * again. inject looks up each id through the ButterKnife Finder, casts the view to the field's
 * widget type and stores it on the target. The view_up_data view also gets a click listener that
 * calls onClickIv on that same target. reset sets every field that inject wrote back to null, so
 * the two methods must name the same fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

//@formatter:off
public class ShopCreatOrEditActivity$$ViewInjector {
  /**
   * findRequiredView fails with an exception that uses the description string when an id is absent
   * from source, so the layout must hold every id listed here. A view of the wrong widget type
   * shows up as a ClassCastException at its cast. The target is final because the anonymous click
   * listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopCreatOrEditActivity target, Object source) {
    View view;
    // The description names both the field and the method because this one view feeds both of
    // them.
    view = finder.findRequiredView(source, R.id.view_up_data, "field 'viewUpData' and method 'onClickIv'");
    target.viewUpData = view;
    // The listener keeps the injected target, so clicks on this view reach onClickIv on the same
    // activity instance that was bound.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClickIv();
        }
      });
    // This lookup casts inline rather than going through the shared view variable, with the same
    // result.
    target.mShopNameView = (android.widget.EditText) finder.findRequiredView(source, R.id.shopNameView, "field 'mShopNameView'");
    view = finder.findRequiredView(source, R.id.shopBossView, "field 'mShopBossView'");
    target.mShopBossView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.shopTelView, "field 'mShopTelView'");
    target.mShopTelView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.shopTelView2, "field 'mShopTelView2'");
    target.mShopTelView2 = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.shopAreaView, "field 'mShopAreaView'");
    target.mShopAreaView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.disSpinner, "field 'mDisSpinner'");
    target.mDisSpinner = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.typeSpinner, "field 'mTypeSpinner'");
    target.mTypeSpinner = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.btn_line, "field 'mLineBtn'");
    target.mLineBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.selectPositionBtn, "field 'mSelectPositionBtn'");
    target.mSelectPositionBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.shopAddrView, "field 'mShopAddrView'");
    target.mShopAddrView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.shopPicBtn, "field 'mShopPicBtn'");
    target.mShopPicBtn = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn'");
    target.mSubmitBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.EditTypeCtr, "field 'mEditTypeCtr'");
    target.mEditTypeCtr = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.delBtn, "field 'mDelBtn'");
    target.mDelBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'mSaveBtn'");
    target.mSaveBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.qqView, "field 'mQQView'");
    target.mQQView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.weixinView, "field 'mWeixinView'");
    target.mWeixinView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.emailView, "field 'mEmailView'");
    target.mEmailView = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.shopPicBtn1, "field 'shopPicBtn1'");
    target.shopPicBtn1 = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.deleteBtn1, "field 'deleteBtn1'");
    target.deleteBtn1 = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.shopPicBtn2, "field 'shopPicBtn2'");
    target.shopPicBtn2 = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.deleteBtn2, "field 'deleteBtn2'");
    target.deleteBtn2 = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.shopPicBtn3, "field 'shopPicBtn3'");
    target.shopPicBtn3 = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.deleteBtn3, "field 'deleteBtn3'");
    target.deleteBtn3 = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.RemarkView, "field 'RemarkView'");
    target.RemarkView = (android.widget.EditText) view;
  }

  /**
   * Fields are cleared in the same order inject set them; any later use of one of them before
   * another inject throws a NullPointerException.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopCreatOrEditActivity target) {
    target.viewUpData = null;
    target.mShopNameView = null;
    target.mShopBossView = null;
    target.mShopTelView = null;
    target.mShopTelView2 = null;
    target.mShopAreaView = null;
    target.mDisSpinner = null;
    target.mTypeSpinner = null;
    target.mLineBtn = null;
    target.mSelectPositionBtn = null;
    target.mShopAddrView = null;
    target.mShopPicBtn = null;
    target.mSubmitBtn = null;
    target.mEditTypeCtr = null;
    target.mDelBtn = null;
    target.mSaveBtn = null;
    target.mQQView = null;
    target.mWeixinView = null;
    target.mEmailView = null;
    target.shopPicBtn1 = null;
    target.deleteBtn1 = null;
    target.shopPicBtn2 = null;
    target.deleteBtn2 = null;
    target.shopPicBtn3 = null;
    target.deleteBtn3 = null;
    target.RemarkView = null;
  }
}
