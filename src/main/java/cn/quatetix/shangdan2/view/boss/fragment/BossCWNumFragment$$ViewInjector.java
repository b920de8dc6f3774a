/*
 * Binds the views a BossCWNumFragment uses. inject looks up each id in source through the
 * ButterKnife finder, casts the found view to the field's type and stores it in target. reset sets
 * the same eight fields back to null. inject has to run before the fragment reads any of these
 * fields, and after reset they are null until the next inject.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

public class BossCWNumFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.quatetix.shangdan2.view.boss.fragment.BossCWNumFragment target, Object source) {
        View view;
        // findRequiredView does not hand back null for a missing id: a source without one of these
        // ids stops injection at that lookup. The quoted text names the field in that failure's
        // message.
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.searchbar_text, "field 'searchbarText'");
        target.searchbarText = (AutoCompleteTextView) view;
        view = finder.findRequiredView(source, R.id.clear_iv, "field 'clear_iv'");
        target.clear_iv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_zongji, "field 'll_zongji'");
        target.ll_zongji = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_sale_all, "field 'tv_sale_all'");
        target.tv_sale_all = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_in_all, "field 'tv_in_all'");
        target.tv_in_all = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_out_all, "field 'tv_out_all'");
        target.tv_out_all = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_gxd_all, "field 'tv_gxd_all'");
        target.tv_gxd_all = (TextView) view;
    }

    /**
     * Clears exactly the eight fields that inject fills, so the fragment stops holding those
     * views.
     */
    public static void reset(cn.quatetix.shangdan2.view.boss.fragment.BossCWNumFragment target) {
        target.mList = null;
        target.searchbarText = null;
        target.clear_iv = null;
        target.ll_zongji = null;
        target.tv_sale_all = null;
        target.tv_in_all = null;
        target.tv_out_all = null;
        target.tv_gxd_all = null;
    }
}
