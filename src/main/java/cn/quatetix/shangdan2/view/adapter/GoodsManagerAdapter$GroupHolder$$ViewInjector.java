/*
 * Binds a GoodsManagerAdapter.GroupHolder's brand name text and arrow image from a group row by
 * resource id, and reset nulls both.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.quatetix.shangdan2.R;

public class GoodsManagerAdapter$GroupHolder$$ViewInjector {
    /**
     * Both views are required; a layout without either id fails here.
     */
    public static void inject(ButterKnife.Finder finder, final GoodsManagerAdapter.GroupHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'");
        target.tvBrandName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
        target.ivMore = (ImageView) view;
    }

    public static void reset(GoodsManagerAdapter.GroupHolder target) {
        target.tvBrandName = null;
        target.ivMore = null;
    }
}
