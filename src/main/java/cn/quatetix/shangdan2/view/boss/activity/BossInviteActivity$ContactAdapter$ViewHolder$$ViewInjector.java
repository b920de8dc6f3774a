/*
 * Fills one contact row's holder with its five child views, found by id inside the row view:
 * section letter, photo, name, number and invite button. reset nulls them again.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossInviteActivity$ContactAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossInviteActivity.ContactAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the row layout lacks the id, so every row
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.alpha, "field 'mAlpha'");
    target.mAlpha = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.contact_photo, "field 'mContactPhoto'");
    target.mContactPhoto = (ImageView) view;
    
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = (TextView) view;
    
    view = finder.findRequiredView(source, R.id.contact_tel, "field 'mContactTel'");
    target.mContactTel = (TextView) view;
    
    // The invite button is cast to Button, so the row layout must declare that id as a Button or a
    // subclass.
    view = finder.findRequiredView(source, R.id.contact_invite, "field 'mContactInvite'");
    target.mContactInvite = (Button) view;
  }

  public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossInviteActivity.ContactAdapter.ViewHolder target) {
    target.mAlpha = null;
    target.mContactPhoto = null;
    target.mContactName = null;
    target.mContactTel = null;
    target.mContactInvite = null;
  }
}
