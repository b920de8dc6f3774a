/*
 * Stores the views of BossStockReturnSureActivity's layout in its fields and makes submitBtn call
 * clickSubmit. reset sets the same fields back to null. Each lookup uses findRequiredView, so
 * inject fails when the layout lacks any of these ids instead of leaving a field null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossStockReturnSureActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BossStockReturnSureActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    // One lookup fills mSubmitBtn and also receives the listener, so every tap on submitBtn calls
    // clickSubmit on the target.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.clickSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
    target.llRemark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_serial_num, "field 'mNum'");
    // There is no cast here, so the tv_serial_num view may be any View subclass.
    target.mNum = view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
  }

  /**
   * Clears only the five view fields. The click listener stays on the button.
   */
  public static void reset(BossStockReturnSureActivity target) {
    target.mList = null;
    target.mSubmitBtn = null;
    target.llRemark = null;
    target.mNum = null;
    target.etRemark = null;
  }
}
