/*
 * Binds the sale home screen's views into SaleHomeFragment's annotated fields and connects its
 * three stock buttons to the fragment's click methods. reset undoes that binding.
 * ButterKnife.inject finds this class for the fragment and calls inject with the fragment's root
 * view as source. ButterKnife.reset calls reset so the fragment stops holding views after its view
 * is destroyed. inject looks up each id through the finder, casts the view to the field's declared
 * type and stores it. So the layout must hold every id listed here, each with a matching widget
 * type.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

/**
 * Holds only static methods and keeps no state, so the same code binds any SaleHomeFragment
 * instance.
 */
public class SaleHomeFragment$$ViewInjector {
  /**
   * findRequiredView fails with a message naming the quoted field or method when the id is not in
   * source. target is final so the anonymous listeners below can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.fragment.SaleHomeFragment target, Object source) {
    View view;
    // Each lookup follows the same steps: find the view by id in source, cast it to the field
    // type, then assign it on the target.
    view = finder.findRequiredView(source, R.id.update_info, "field 'tvUpdateInfo'");
    target.tvUpdateInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_real, "field 'tvReal'");
    target.tvReal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_m_sheqian, "field 'tvMSheqian'");
    target.tvMSheqian = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_return_num, "field 'tvReturnNum'");
    target.tvReturnNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_m_return, "field 'tvMReturn'");
    target.tvMReturn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sheqian_num, "field 'tvSheqianNum'");
    target.tvSheqianNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_m_rep, "field 'tvMRep'");
    target.tvMRep = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rep_num, "field 'tvRepNum'");
    target.tvRepNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_m_clear, "field 'tvMClear'");
    target.tvMClear = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_m_display, "field 'tvMDisplay'");
    target.tvMDisplay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_m_yucun, "field 'tvMYucun'");
    target.tvMYucun = (TextView) view;
    // Each of the three stock buttons is both stored and given a listener. A tap on
    // btn_stock_apply runs clickApplyBtn on the fragment. The clicked view p0 is not used.
    view = finder.findRequiredView(source, R.id.btn_stock_apply, "field 'btnStockApply' and method 'clickApplyBtn'");
    target.btnStockApply = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.clickApplyBtn();
        }
      });
    // The receive button forwards to clickSureBtn in the same way.
    view = finder.findRequiredView(source, R.id.btn_stock_shouhuo, "field 'btnStockShouhuo' and method 'clickSureBtn'");
    target.btnStockShouhuo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.clickSureBtn();
        }
      });
    // The return button forwards to clickReturnBtn, which needs the fragment's store list.
    view = finder.findRequiredView(source, R.id.btn_stock_return, "field 'btnStockReturn' and method 'clickReturnBtn'");
    target.btnStockReturn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.clickReturnBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_clear_num, "field 'tvClearNum'");
    target.tvClearNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_display_num, "field 'tvDisplayNum'");
    target.tvDisplayNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yucun_num, "field 'tvYucunNum'");
    target.tvYucunNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_order, "field 'saleHomeLlOrder'");
    target.saleHomeLlOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_real, "field 'saleHomeLlReal'");
    target.saleHomeLlReal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_sheqian, "field 'saleHomeLlSheqian'");
    target.saleHomeLlSheqian = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_return, "field 'saleHomeLlReturn'");
    target.saleHomeLlReturn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_rep, "field 'saleHomeLlRep'");
    target.saleHomeLlRep = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_clear, "field 'saleHomeLlClear'");
    target.saleHomeLlClear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_display, "field 'saleHomeLlDisplay'");
    target.saleHomeLlDisplay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_yucun, "field 'saleHomeLlYucun'");
    target.saleHomeLlYucun = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_m_yujing_num, "field 'tvMYujingNum'");
    target.tvMYujingNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.sale_home_ll_yujing, "field 'saleHomeLlYujing'");
    target.saleHomeLlYujing = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_list, "field 'btnList'");
    target.btnList = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = (LinearLayout) view;
    // redOval is stored as a plain View with no cast, so any widget type under view_oval fits.
    view = finder.findRequiredView(source, R.id.view_oval, "field 'redOval'");
    target.redOval = view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) view;
  }

  /**
   * Sets every field bound in inject back to null. Code that reads these fields after reset must
   * expect null, as SaleHomeFragment's updateProductList callback does for llList. The click
   * listeners set in inject are not removed here; they stay on the old views.
   */
  public static void reset(cn.quatetix.shangdan2.view.sale.fragment.SaleHomeFragment target) {
    target.tvUpdateInfo = null;
    target.tvTime = null;
    target.tvOrder = null;
    target.tvReal = null;
    target.tvMSheqian = null;
    target.tvReturnNum = null;
    target.tvMReturn = null;
    target.tvSheqianNum = null;
    target.tvMRep = null;
    target.tvRepNum = null;
    target.tvMClear = null;
    target.tvMDisplay = null;
    target.tvMYucun = null;
    target.btnStockApply = null;
    target.btnStockShouhuo = null;
    target.btnStockReturn = null;
    target.tvClearNum = null;
    target.tvDisplayNum = null;
    target.tvYucunNum = null;
    target.saleHomeLlOrder = null;
    target.saleHomeLlReal = null;
    target.saleHomeLlSheqian = null;
    target.saleHomeLlReturn = null;
    target.saleHomeLlRep = null;
    target.saleHomeLlClear = null;
    target.saleHomeLlDisplay = null;
    target.saleHomeLlYucun = null;
    target.tvMYujingNum = null;
    target.saleHomeLlYujing = null;
    target.btnList = null;
    target.llList = null;
    target.redOval = null;
    target.tvRemark = null;
  }
}
