/*
 * Binds MsgSendActivity's title and content inputs and its submit button by id, each one a
 * required view. Every tap on the button is routed to target.clickSubmit. reset clears the three
 * view fields but leaves the click listener on the button view.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MsgSendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.MsgSendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.title, "field 'mTitle'");
    target.mTitle = (android.widget.EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.content, "field 'mContent'");
    target.mContent = (android.widget.EditText) view;
    view = finder.findRequiredView(source, cn.quatetix.shangdan2.R.id.submitBtn, "field 'mSubmitBtn' and method 'clickSubmit'");
    target.mSubmitBtn = (android.widget.Button) view;
    // target is declared final so this anonymous listener can call clickSubmit on it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSubmit();
        }
      });
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.MsgSendActivity target) {
    target.mTitle = null;
    target.mContent = null;
    target.mSubmitBtn = null;
  }
}
