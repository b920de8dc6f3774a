/*
 * Binds the detail screen's views to the fields of a YCKDetailActivity and wires three buttons to
 * its handler methods. inject looks up each view by resource id in source through the Finder,
 * casts it to the field's type and stores it on the target; reset later sets the same fields back
 * to null. Each lookup is required, so a layout that lacks one of these ids makes inject fail with
 * the description passed alongside it, naming the field or method that needed the view. inject
 * must run before any code reads these fields.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

public class YCKDetailActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listeners capture it. Each listener only forwards
   * to the matching activity method, so clicks run on the instance that was injected.
   */
  public static void inject(ButterKnife.Finder finder, final YCKDetailActivity target, Object source) {
    View view;
    // One lookup serves both the submitBtn field and the clickSubmitBtn listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'clickSubmitBtn'");
    target.submitBtn = (Button) view;
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmitBtn();
        }
      });
    // The result is cast straight into the field here, with no intermediate variable; the effect
    // is the same as the other lookups.
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shopName, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.shengyu_title_tv, "field 'shengyu_title_tv'");
    target.shengyu_title_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
    target.mark = (TextView) view;
    view = finder.findRequiredView(source, R.id.shoukuanList, "field 'shoukuanList'");
    target.shoukuanList = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.songhuoList, "field 'songhuoList'");
    target.songhuoList = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.zp_price, "field 'zpPrice'");
    target.zpPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.zp_num, "field 'zpNum'");
    target.zpNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.zp_money, "field 'zpMoney'");
    target.zpMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.zsmoney, "field 'zsmoney'");
    target.zsmoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.realmoney, "field 'realmoney'");
    target.realmoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_return_money, "field 'returnMoney'");
    target.returnMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_start, "field 'timeStart'");
    target.timeStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_end, "field 'timeEnd'");
    target.timeEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.zpList, "field 'zpList'");
    target.zpList = (ListViewForScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_dh, "field 'llDh'");
    target.llDh = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_zp, "field 'llZp'");
    target.llZp = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.yuemoney, "field 'yuemoney'");
    target.yuemoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.shengyu_tv, "field 'shengyuTv'");
    target.shengyuTv = (TextView) view;
    // paygoodBtn, like submitBtn, is both stored and given a listener that calls PayBtn.
    view = finder.findRequiredView(source, R.id.paygoodBtn, "field 'paygoodBtn' and method 'PayBtn'");
    target.paygoodBtn = (Button) view;
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.PayBtn();
        }
      });
    target.myscroll = (ScrollView) finder.findRequiredView(source, R.id.myscroll, "field 'myscroll'");
    // printerBtn has no field on the activity, only a handler, so the view is used just to attach
    // the listener and is never stored.
    view = finder.findRequiredView(source, R.id.printerBtn, "method 'PrinterBtn'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.PrinterBtn();
        }
      });
  }

  /**
   * Clears every field that inject set so the activity no longer holds its views. printerBtn has
   * nothing to clear, and the listeners stay attached to the views themselves.
   */
  public static void reset(YCKDetailActivity target) {
    target.submitBtn = null;
    target.shopName = null;
    target.content = null;
    target.money = null;
    target.shengyu_title_tv = null;
    target.mark = null;
    target.shoukuanList = null;
    target.songhuoList = null;
    target.zpPrice = null;
    target.zpNum = null;
    target.zpMoney = null;
    target.zsmoney = null;
    target.realmoney = null;
    target.returnMoney = null;
    target.timeStart = null;
    target.timeEnd = null;
    target.zpList = null;
    target.llDh = null;
    target.llZp = null;
    target.yuemoney = null;
    target.shengyuTv = null;
    target.paygoodBtn = null;
    target.myscroll = null;
  }
}
