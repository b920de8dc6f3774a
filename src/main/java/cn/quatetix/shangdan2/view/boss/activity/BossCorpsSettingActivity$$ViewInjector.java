/*
 * Binds BossCorpsSettingActivity's captain photo, captain name, member-count label and member grid
 * from source. No click bindings are made here; the activity sets the grid's long-click listener
 * itself. reset nulls all four references.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.InnerGridView;

public class BossCorpsSettingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossCorpsSettingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.captainImg, "field 'mCaptainImg'");
        target.mCaptainImg = (ImageView)view;
        view = finder.findRequiredView(source, R.id.captainName, "field 'mCaptainName'");
        target.mCaptainName = (TextView)view;
        view = finder.findRequiredView(source, R.id.corpsNum, "field 'mCorpsNum'");
        target.mCorpsNum = (TextView)view;
        // The view is cast to InnerGridView, so the layout's corpsGrid must be of that type or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.corpsGrid, "field 'mCorpsGrid'");
        target.mCorpsGrid = (InnerGridView)view;
    }

    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossCorpsSettingActivity target) {
        target.mCaptainImg = null;
        target.mCaptainName = null;
        target.mCorpsNum = null;
        target.mCorpsGrid = null;
    }
}
