/*
 * Binds the staff label, time label and floating-group expandable list of BossXLBGActivity to
 * their layout ids through ButterKnife's Finder, and reset sets those same three fields back to
 * null.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;

public class BossXLBGActivity$$ViewInjector {

    /**
     * findRequiredView fails when an id is not found rather than returning null. The string names
     * the field for that failure message.
     */
    public static void inject(ButterKnife.Finder finder, BossXLBGActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.staff, "field 'staff'");
        target.staff = (TextView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (FloatingGroupExpandableListView) view;
    }

    public static void reset(BossXLBGActivity target) {
        target.staff = null;
        target.time = null;
        target.list = null;
    }
}
