/*
 * Loads a shop's brands and each brand's products, then hands them to a ProductListView, picking
 * the source from type and a user config flag. initialize shows loading and then takes one of
 * three paths: the server shop list when type is 0, a server brand-only list when is_yu_real is 1,
 * or otherwise the local database on a background SimpleSafeTask. Every path writes the shared
 * brands and products fields before it calls fillListView and hideLoading, so the getters return
 * whatever the last completed load stored. For the type-0 server list, getProducts groups the
 * products by brand id and records the ids that getIds returns.
 */
package cn.quatetix.shangdan2.view.sale.presenter;

import android.content.Context;

import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.IPresenter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.PreBrandResult;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.core.SimpleSafeTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.sale.view.ProductListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListPresenter implements IPresenter<ProductListView> {
    /**
     * Comma-joined product ids built by getProducts; it stays empty until a type-0 server load
     * succeeds.
     */
    String productIds = "";
    ProductListView view;
    ArrayList<Brand> brands;
    /**
     * Maps each brand to its products; a null value means that brand's products were not loaded on
     * this path.
     */
    HashMap<Brand, ArrayList<Product>> products;
    String companyId;
    String shopId;
    Context context;
    /**
     * 0 selects the server shop list; any other value uses the server brand list or the local
     * database.
     */
    int type;

    public ProductListPresenter(ProductListView view, String companyId, String shopId, Context context, int type) {
        this.view = view;
        this.companyId = companyId;
        this.shopId = shopId;
        this.context = context;
        this.type = type;
    }

    @Override
    public void initialize() {
        view.showLoading();
        if (type == 0)
            updateProductList();
        else {
            if (SDApp.getUserConfig().is_yu_real == 1) {
                getPreBrands();
            } else {
                SimpleSafeTask<Void> task = new SimpleSafeTask<Void>() {
                    @Override
                    protected Void doInBackgroundSafely() throws Exception {
                        brands = DBHelper.getBrandByCompanyId(companyId);
                        // Above 500 stored products, only brands are read and each one maps to
                        // null, which skips the per-brand product query.
                        if (DBHelper.getAllProductNum() > 500) {
                            products = new HashMap<>();
                            for (Brand brand : brands) {
                                products.put(brand, null);
                            }
                        } else {
                            products = DBHelper.getProductByCompanyIdAndBrand(companyId, brands);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecuteSafely(Void aVoid, Exception e) throws Exception {
                        view.fillListView(brands, products);
                        view.hideLoading();
                    }
                };
                task.execute();
            }
        }
    }

    private void getPreBrands() {
        NetApi.getPreBrands(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                // The body is parsed once as BaseResp only to read the error code; -1 is the value
                // taken as success before the full PreBrandResult is parsed.
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    PreBrandResult result = JsonUtil.fromJson(responseInfo.result, PreBrandResult.class);
                    // brands may be null here, so the loop below is guarded and products stays an
                    // empty map.
                    brands = result.data;
                    products = new HashMap<>();
                    if (brands != null) {
                        for (Brand brand : brands) {
                            products.put(brand, null);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Fills the view with whatever the fields hold, so a non -1 error code leaves the
                // earlier values (null on a first load).
                view.fillListView(brands, products);
                view.hideLoading();
            }

            @Override
            public void onFailure(HttpException error) {
                view.hideLoading();
            }
        });
    }

    /**
     * With type 0, the server result goes straight to the view and a failure falls back to the
     * database. Otherwise the response is stored in the database, and onFinish reloads from there,
     * so the view always shows database content.
     */
    protected void updateProductList() {
        if (type == 0) {
            NetApi.getProductListForShop(context, SDApp.getCompanyId(), shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    if (resp.getError() == -1) {
                        ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
                        brands = productResp.getBrands();
                        ArrayList<Product> product = productResp.getProducts();
                        // Groups the flat product list by brand and also sets productIds.
                        products = getProducts(product, brands);
                        view.fillListView(brands, products);
                        view.hideLoading();
                    }

                }

                @Override
                public void onFinish() {
                    // On success the loading view was already hidden above, so hideLoading can run
                    // twice.
                    view.hideLoading();
                }

                @Override
                public void onFailure(HttpException error) {
                    // Network failure falls back to the brands and products already cached in the
                    // local database.
                    brands = DBHelper.getBrandByCompanyId(companyId);
                    products = DBHelper.getProductByCompanyIdAndBrand(companyId, brands);
                    view.fillListView(brands, products);
                    view.hideLoading();
                }
            });
        } else {
            NetApi.getProductListForShopYd(context, SDApp.getCompanyId(), shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    if (resp.getError() == -1) {
                        ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
                        // The response is saved first so that the database read in onFinish
                        // includes it.
                        DBHelper.saveBrandList(productResp.getBrands());
                        DBHelper.saveProductList(productResp.getProducts());
                        L.d(productResp.getBrands().toString());
                        L.d(productResp.getProducts().toString());
                    }
                }

                @Override
                public void onFinish() {
                    brands = DBHelper.getBrandByCompanyId(companyId);
                    products = DBHelper.getProductByCompanyIdAndBrand(companyId, brands);
                    view.fillListView(brands, products);
                    view.hideLoading();
                }

                @Override
                public void onFailure(HttpException error) {

                }
            });
        }
    }


    /**
     * Each brand collects the products whose brand id equals its own; the matches are then removed
     * from the caller's list, so later brands scan fewer items. Example: brands A, B and products
     * a1(A), b1(B), a2(A) give A→[a1,a2], leaving [b1] for B→[b1]. Products that match no brand
     * stay in the input list and are not in the map. ids gains the id of every product scanned in
     * each brand's pass.
     */
    private HashMap<Brand, ArrayList<Product>> getProducts(ArrayList<Product> product, ArrayList<Brand> brands) {
        HashMap<Brand, ArrayList<Product>> products = new HashMap<>();
        StringBuilder ids = new StringBuilder();
        for (Brand brand : brands) {
            ArrayList<Product> pros = new ArrayList<>();
            for (Product pro : product) {
                ids.append(pro.getId()).append(",");
                if (pro.getBrandId().equals(brand.getId())) {
                    pros.add(pro);
                }
            }
            product.removeAll(pros);
            products.put(brand, pros);
        }
        // Drops the trailing comma; an empty builder is left as it is.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }
        productIds = ids.toString();
        return products;
    }

    public String getIds() {
        return productIds;
    }

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public HashMap<Brand, ArrayList<Product>> getProducts() {
        return products;
    }
}
