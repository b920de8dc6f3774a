/*
 * Binds the voice-row holder's five fields from the item_shop_note2 row when ViewHolder2 is
 * constructed, and reset clears them. iv_icon, timeView and timeView2 share ids with the text row,
 * so both layouts must define them.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class ShopLogActivity$LogAdatper2$ViewHolder2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.sale.activity.ShopLogActivity.LogAdatper2.ViewHolder2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.timeView, "field 'mTimeView'");
    target.mTimeView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.timeView2, "field 'mTimeView2'");
    target.mTimeView2 = (android.widget.TextView) view;
    // playLogVoice and getView cast this view's drawable to AnimationDrawable, so it must hold an
    // animation.
    view = finder.findRequiredView(source, R.id.voiceImg, "field 'mVoiceImg'");
    target.mVoiceImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = (android.widget.TextView) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.sale.activity.ShopLogActivity.LogAdatper2.ViewHolder2 target) {
    target.mIvIcon = null;
    target.mTimeView = null;
    target.mTimeView2 = null;
    target.mVoiceImg = null;
    target.userName = null;
  }
}
