/*
 * Binds the dialog's views from an inflated layout. Each required view is looked up by id and cast
 * into the matching field of the dialog, and the two buttons get click listeners that forward to
 * clickCancel and clickSure. reset nulls the same five fields so the dialog no longer holds the
 * views.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class DownOfflineMapDialog$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field and, for buttons, the bound
   * method; ButterKnife uses it in the error it raises when source lacks that id.
   */
  public static void inject(ButterKnife.Finder finder, final DownOfflineMapDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_statu, "field 'tv_statu'");
    target.tv_statu = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'clickCancel'");
    target.cancelBtn = (Button) view;
    // The listener ignores the clicked view and calls the dialog method. target is final so the
    // anonymous class can capture it.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'clickSure'");
    target.sureBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.clickSure();
        }
      });
    view = finder.findRequiredView(source, R.id.downstatull, "field 'downstatull'");
    target.downstatull = (LinearLayout) view;
  }

  public static void reset(DownOfflineMapDialog target) {
    target.tv_address = null;
    target.tv_statu = null;
    target.cancelBtn = null;
    target.sureBtn = null;
    target.downstatull = null;
  }
}
