/*
 * Defines what a product-list screen must offer its presenter: showLoading before a load starts,
 * fillListView with the brands and a per-brand product map whose values may be null, then
 * hideLoading.
 */
package cn.quatetix.shangdan2.view.sale.view;

import cn.quatetix.shangdan2.base.IView;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;

import java.util.ArrayList;
import java.util.HashMap;

public interface ProductListView extends IView {
    /**
     * 列表
     */
    void fillListView(ArrayList<Brand> brands, HashMap<Brand, ArrayList<Product>> products);

    /**
     * show loadding layout
     */
    void showLoading();

    /**
     * hide loadding layout
     */
    void hideLoading();

}
