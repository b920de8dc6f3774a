/*
 * Binds the return-detail screen's header text views, goods list, time row and three action
 * buttons from a view source onto the activity's fields, and sends each button's click to the
 * activity's submit, cancel or edit method. inject must run before the activity reads any of these
 * fields. reset clears the same fields so the activity stops holding the views.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

//Generated code from Butter Knife. Do not modify!
public class BossChecunReturnDetailActivity$$ViewInjector {
  /**
   * Each lookup passes a description string that Butter Knife puts in the error it raises when the
   * id is absent, so a layout lacking any of these ids fails here rather than later as a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossChecunReturnDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) view;
    view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
    target.staff = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = (TextView) view;
    view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
    target.mark = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    // The click listener goes on the same view just stored in the field, so the field and its
    // handler always refer to one button.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'cancel'");
    target.cancleBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'editBtn' and method 'edit'");
    target.editBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.edit();
        }
      });
    // The time row container is bound as well, because the activity forces it visible in initView.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = (LinearLayout) view;
  }

  /**
   * Nulls exactly the ten fields inject sets; the click listeners are not removed from the views
   * themselves.
   */
  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossChecunReturnDetailActivity target) {
    target.code = null;
    target.staff = null;
    target.stock = null;
    target.mark = null;
    target.list = null;
    target.submitBtn = null;
    target.cancleBtn = null;
    target.editBtn = null;
    target.time = null;
    target.llTime = null;
  }
}
