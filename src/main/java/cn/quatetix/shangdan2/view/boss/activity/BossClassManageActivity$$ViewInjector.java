/*
 * Binds BossClassManageActivity's search field, list and pull-to-refresh container from source,
 * and sends clicks on the search icon to onclickIvSearch. reset nulls the three view fields but
 * leaves the click listener in place.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class BossClassManageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.activity.BossClassManageActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (EditText)view;
        // The description string uses the field name as the activity spells it, rvContect; it
        // appears in the error thrown when the id is missing.
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContect'");
        target.rvContect = (RecyclerView)view;
        view = finder.findRequiredView(source, R.id.srl_content, "field 'srlContent'");
        target.srlContent = (SwipeRefreshLayout)view;
        view = finder.findRequiredView(source, R.id.iv_search, "method 'onclickIvSearch'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onclickIvSearch();
                    }
                });
    }

    /**
     * Only references are cleared here; the views and their listeners are not touched.
     */
    public static void reset(cn.quatetix.shangdan2.view.boss.activity.BossClassManageActivity target) {
        target.etSearch = null;
        target.rvContect = null;
        target.srlContent = null;
    }
}
