/*
 * Binds PCLCaheActivity's views from the layout by resource id and wires three click handlers,
 * then clears the same references on reset. inject looks up each required view through the finder,
 * casts it to the field's type and stores it on the target. For the delete button, the submit
 * button and the select-all checkbox it also installs a listener that calls the matching activity
 * method. reset nulls all seven bound fields and does not detach the listeners.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class PCLCaheActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.PCLCaheActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.showcahe_lv, "field 'lv'");
    target.lv = (ListView) view;
    view = finder.findRequiredView(source, R.id.do_ll, "field 'do_ll'");
    target.do_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'deletesub'");
    target.deleteBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.deletesub();
        }
      });
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Of the three handlers, only clickSubmit receives the clicked view; deletesub and
          // SeleteAll take no argument.
          target.clickSubmit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'SeleteAll'");
    target.cbAll = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.SeleteAll();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_selete_num, "field 'tvSeleteNum'");
    target.tvSeleteNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.do_show, "field 'doShow'");
    target.doShow = (LinearLayout) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.PCLCaheActivity target) {
    target.lv = null;
    target.do_ll = null;
    target.deleteBtn = null;
    target.mSubmitBtn = null;
    target.cbAll = null;
    target.tvSeleteNum = null;
    target.doShow = null;
  }
}
