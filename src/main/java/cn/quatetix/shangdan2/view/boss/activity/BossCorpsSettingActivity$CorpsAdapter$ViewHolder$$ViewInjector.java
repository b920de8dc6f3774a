/*
 * Fills one CorpsAdapter.ViewHolder by finding the photo and name views in source; reset clears
 * both references.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossCorpsSettingActivity$CorpsAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCorpsSettingActivity.CorpsAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView throws if either id is missing from the view passed as source.
        view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
        target.mPhoto = (ImageView)view;
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = (TextView)view;
    }

    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCorpsSettingActivity.CorpsAdapter.ViewHolder target) {
        target.mPhoto = null;
        target.mName = null;
    }
}
