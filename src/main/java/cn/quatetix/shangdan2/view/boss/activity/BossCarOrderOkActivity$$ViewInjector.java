/*
 * Binds the two result text views of the order result screen and sends clicks on its three buttons
 * to the activity's handler methods. The buttons are not stored in fields, so reset clears only
 * the two text views and leaves the listeners in place.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCarOrderOkActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCarOrderOkActivity target, Object source) {
    // A missing tv_status or tv_code id fails here, before any button is wired.
    View tvStatus =  finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) tvStatus;
    View tvCode =  finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) tvCode;
    // The description names only the method, because this view is looked up just to attach the
    // listener.
    View btInfo =  finder.findRequiredView(source, R.id.bt_info, "method 'onclickBtInfo'");
    btInfo.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onclickBtInfo();
        }
      });
    View btBack =  finder.findRequiredView(source, R.id.bt_back, "method 'onclickBtBack'");
    btBack.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onclickBtBack();
        }
      });
    View btPrint =  finder.findRequiredView(source, R.id.bt_print, "method 'onclickBtPrint'");
    btPrint.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onclickBtPrint();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCarOrderOkActivity target) {
    target.tvStatus = null;
    target.tvCode = null;
  }
}
