/*
 * Screen where the user picks filters for a shop sales ranking and hands them back to the calling
 * screen as intent extras. initView sets up a two-column list of filter rows and sends each row
 * tap, by row id, to a choice dialog. initData builds the rows. It then uses a background thread
 * to match the incoming extras against local DB lists, user config and a network request for
 * custom goods and shops. Each dialog choice updates a cur* or selection field, that row's label
 * and isChange. back() returns the non-null selections as extras only if something changed, then
 * finishes.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.KeyValue;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.ShopDis;
import cn.quatetix.shangdan2.bean.ShopSaleScreen;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.adapter.ShopSaleScreenAdapter;
import cn.quatetix.shangdan2.view.dialog.BrandsChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.ProductsChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.ShopClassChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.ShopCustGoodsDialog;
import cn.quatetix.shangdan2.view.dialog.ShopCustShopDialog;
import cn.quatetix.shangdan2.view.dialog.ShopDisChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.StaffChoiceDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class BossShopSaleScreenActivity extends BaseActivity {

    @InjectView(R.id.rcv)
    RecyclerView rcv;

    /**
     * Holds the filter rows; row labels are edited in place and refreshed with
     * notifyDataSetChanged.
     */
    private ShopSaleScreenAdapter mAdapter;

    /**
     * After loading, index 0 is an "all staff" placeholder with id "0", followed by the company's
     * staff from the DB.
     */
    ArrayList<Staff> staffs;

    /**
     * Starts as the "all" placeholder and is replaced by the staff whose id matches the staff_id
     * extra, or by a dialog choice.
     */
    Staff curStaff;

    //品牌
    ArrayList<Brand> list_brands;
    //产品
    ArrayList<Product> list_pros;
    //所有产品 key是品牌
    private HashMap<Brand, ArrayList<Product>> products;

    //当前选中得品牌 默认没有
    Brand curBrand;
    //当前选中得产品
    Product curProduct;

    /**
     * The four selections below are first set on the loading thread (or in the network callback),
     * then replaced by dialog choices; back() reads their ids.
     */
    private CustomGoods customGoods;
    private CustomShop customShop;
    private KeyValue shopClass;
    private ShopDis curShopDis;

    /**
     * Each list gets an id-0 "all" entry at index 0 during loading, except when the custom data
     * request fails.
     */
    private ArrayList<CustomGoods> customGoodsList;
    private ArrayList<CustomShop> customShopList;
    private ArrayList<KeyValue> shopClassList;
    private ArrayList<ShopDis> shopDis;
    /**
     * Set by every dialog choice; back() only builds a result intent when it is true.
     */
    private boolean isChange = false;
    /**
     * Written by the loading thread and read by the UI thread in the row click guard, so it is
     * volatile.
     */
    private volatile boolean isLoaded = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_sale_list_screen_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("店铺销售排名");

        mAdapter = new ShopSaleScreenAdapter(this);
        // Two columns; onMeasure is overridden so the list wraps its rows' height instead of
        // filling the space it is given.
        rcv.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);

                int measuredWidth = rcv.getMeasuredWidth();
                int measuredHeight = rcv.getMeasuredHeight();
                // The running height starts at the bottom padding, and the RecyclerView's own
                // measured height is the upper bound.
                int myMeasureHeight = rcv.getPaddingBottom();
                final int count = state.getItemCount();
                for (int i = 0; i < count; i++) {
                    //找到对应的view
                    View view = recycler.getViewForPosition(i);

                    if (view != null) {
                        // Only even positions, the first item of each two-column row, are
                        // measured, so each row counts once. Measuring stops once the running
                        // total reaches the list's height. Example: with 7 rows, positions 0, 2, 4
                        // and 6 are measured, which gives four rows.
                        if (myMeasureHeight < measuredHeight && i % 2 == 0) {//每行只测量第一个item
                            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                            view.measure(childWidthSpec, childHeightSpec);
                            myMeasureHeight += view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        }
                        // Every fetched view goes back to the recycler so the real layout pass can
                        // reuse it.
                        recycler.recycleView(view);
                    }
                }
                //水平满屏直接给宽赋值  给高赋值为我们期望的高
                setMeasuredDimension(measuredWidth, Math.min(measuredHeight, myMeasureHeight));
            }
        });

        rcv.setAdapter(mAdapter);

        mAdapter.setOnLinsener(new ShopSaleScreenAdapter.OnClickChoseLinsener() {
            @Override
            public void onClick(final ShopSaleScreen data) {
                // Taps arrive before the background load sets isLoaded, and on the custom rows (5
                // and 6) before the network callback has created their lists. Both kinds are
                // dropped silently.
                if (!isLoaded || (data.id == 5 && customGoodsList == null) || (data.id == 6 && customShopList == null)) {
                    return;
                }
                switch (data.id) {
                    case 1://业务员

                        // The picked staff becomes curStaff and its name becomes the row's label;
                        // cancelling changes nothing.
                        StaffChoiceDialog dialog = new StaffChoiceDialog(context, staffs, curStaff, new StaffChoiceDialog.OnChoiceStaffListener() {
                            @Override
                            public void OnChoiceStaff(Staff staff) {
                                isChange = true;
                                curStaff = staff;
                                data.name = curStaff.getName();
                                mAdapter.notifyDataSetChanged();
                            }
                        }, new StaffChoiceDialog.OnChoiceStaffCancleListener() {
                            @Override
                            public void OnChoiceStaffCancle() {

                            }
                        });
                        dialog.show();
                        break;
                    case 2://区域
                        showShopDisSelectDialog(data);
                        break;
                    case 3://品牌
                        showBrandSelectDialog(data);
                        break;
                    case 4://商品
                        showProSelectDialog(data);
                        break;
                    case 5://自定义商品
                        showCusGoodsSelectDialog(data);
                        break;
                    case 6://自定义店铺
                        showShopCusShopSelectDialog(data);
                        break;
                    case 7://店铺分类
                        showShopClassSelectDialog(data);
                        break;

                }

            }
        });
        initData();
    }

    private void initData() {


        //初始化查询列表
        ArrayList<ShopSaleScreen> list = new ArrayList<>();

        // The SALE role gets no staff row (ids 2..7), so a salesperson cannot change the staff
        // filter.
        final int role = SDApp.getUser_2().getRole();
        if (role == IConst.USER_ROLE.SALE) {//业务员

            for (int i = 2; i < 8; i++) {
                ShopSaleScreen obj = new ShopSaleScreen();
                obj.id = i;
                obj.name = getName(i);
                list.add(obj);
            }

        } else {//其他角色

            // Other roles get all seven rows, ids 1 to 7; the click switch dispatches on these
            // ids.
            for (int i = 1; i < 8; i++) {
                ShopSaleScreen obj = new ShopSaleScreen();
                obj.id = i;
                obj.name = getName(i);
                list.add(obj);
            }
        }


        // Rows start with the generic labels from getName. Selections loaded from the extras do
        // not change these labels; only dialog choices do.
        mAdapter.setData(list);

        // DB lookups run off the main thread. Taps on the filter rows are ignored until they have
        // finished, and on the custom rows until the custom data request has ended.
        new Thread(new Runnable() {
            @Override
            public void run() {

                //加载本地数据信息开始

                Intent intent = getIntent();
                // Every missing extra defaults to 0. That matches the id-0 "all" entries inserted
                // below, so a caller that passes nothing starts with every filter set to "all".
                long staff_id = intent.getLongExtra("staff_id", 0);
                long goods_id = intent.getLongExtra("goods_id", 0);
                long area_id = intent.getLongExtra("area_id", 0);
                long brand_id = intent.getLongExtra("brand_id", 0);
                final long cus_goods_id = intent.getLongExtra("cus_goods_id", 0);
                final long cus_shop_id = intent.getLongExtra("cus_shop_id", 0);

                int shop_class = intent.getIntExtra("shop_class", 0);

                // A null result from the DB is replaced by an empty list, so the placeholder can
                // always be inserted.
                staffs = DBHelper.getStaffByCompanyId(SDApp.getCompanyId());

                if (staffs == null) {
                    staffs = new ArrayList<Staff>();
                }

                curStaff = new Staff();
                curStaff.setId("0");
                curStaff.setName("全部人员");
                staffs.add(0, curStaff);

                for (Staff obj : staffs) {
                    // Ids are compared as strings. Example: staff_id 0 becomes "0" and matches the
                    // placeholder, while 15 becomes "15" and matches a staff with id "15".
                    if (obj.getId().equals(staff_id + "")) {//id匹配
                        curStaff = obj;
                        break;
                    }
                }

                // For the SALE role this rewrites the id of whatever entry was chosen. If
                // staff_id matched nothing, that is the shared "all" entry, which then carries
                // staff_id.
                if (role == IConst.USER_ROLE.SALE) {//业务员默认选中自己
                    curStaff.setId(staff_id + "");
                }

                //加载品牌
                //本地加载品牌数据
                list_brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                // An "all brands" entry with id "0" is put first, so brand_id 0 selects it.
                Brand brand = new Brand();
                brand.setId("0");
                brand.setName("全部品牌");
                list_brands.add(0, brand);

                // The map is keyed by the Brand objects in list_brands, so it must be looked up
                // with an element of that list, as curBrand is.
                products = DBHelper.getProductByCompanyIdAndBrandAll(SDApp.getCompanyId(), list_brands);

                //根据品牌id筛选
                for (Brand bd : list_brands) {
                    if (bd.getId().equals(brand_id+"")) {
                        curBrand = bd;
                        break;
                    }
                }

                // Products are looked up only within the selected brand's list. A goods_id that
                // belongs to another brand is not found here.
                list_pros = products.get(curBrand);
                if (list_pros != null && list_pros.size() > 0) {//包含对象

                    for (Product obj : list_pros) {
                        if (obj.getId().equals(goods_id + "")) {
                            curProduct = obj;
                            break;
                        }
                    }
                }

                // Shop classes are matched on their int id.
                shopClassList =SDApp.getShopClassList();

                for (KeyValue keyValue : shopClassList) {
                    if (keyValue.getId() == shop_class) {
                        shopClass = keyValue;
                        break;
                    }
                }

                if(shopClass==null){
                    // When no class matches, a class with the requested id and an empty name is
                    // used, so back() still returns the original shop_class.
                    shopClass=new KeyValue(shop_class,"");
                }

                // The configured areas get an "all areas" entry with id 0 at index 0. area_id 0
                // therefore selects it, and it stays selected when no id matches.
                shopDis = SDApp.getUserConfig().getShopDis();

                curShopDis = new ShopDis();
                curShopDis.setName("全部区域");
                curShopDis.setId(0);
                if(shopDis==null){
                    shopDis=new ArrayList<>();
                }
                shopDis.add(0, curShopDis);

                for (ShopDis obj :shopDis) {
                    if (obj.getId() == area_id) {
                        curShopDis = obj;
                        break;
                    }
                }

                if(curShopDis==null){

                    curShopDis=new ShopDis();
                    curShopDis.setId((int)area_id);
                }

                // When goods_id matched no product of the selected brand, a Product carrying that
                // id keeps it, so back() returns the id unchanged.
                if(curProduct==null){

                    curProduct=new Product();
                    curProduct.setId(goods_id+"");
                }


                // Set before the network request starts, so rows 1 to 4 and 7 work while the
                // custom rows still wait for their lists.
                isLoaded = true;

                //拉取自定义数据
                NetApi.getScreenData(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {

                        // A null result leaves both custom lists null, so rows 5 and 6 keep
                        // ignoring taps.
                        if (responseInfo.result != null) {

                            ScreenData data = JsonUtil.fromJson(responseInfo.result, ScreenData.class);

                            customGoodsList = data.goodsList;
                            customShopList = data.shopList;

                            if (customGoodsList == null) {
                                customGoodsList = new ArrayList<CustomGoods>();
                            }

                            if (customShopList == null) {
                                customShopList = new ArrayList<CustomShop>();
                            }

                            // An "all" entry with id 0 is added first, so cus_shop_id 0 selects
                            // it.
                            if (customShopList != null) {
                                CustomShop cs = new CustomShop();
                                cs.id = 0;
                                cs.customize_shop_name = "全部";
                                customShopList.add(0, cs);
                                for (CustomShop obj : customShopList) {
                                    if (obj.id == cus_shop_id) {//id匹配
                                        customShop = obj;
                                        break;
                                    }
                                }
                            }

                            // The same for custom goods: id 0 selects the "all" entry.
                            if (customGoodsList != null) {

                                CustomGoods cs = new CustomGoods();
                                cs.id = 0;
                                cs.customize_name = "全部";
                                customGoodsList.add(0, cs);
                                for (CustomGoods obj : customGoodsList) {
                                    if (obj.id == cus_goods_id) {//id匹配
                                        customGoods = obj;
                                        break;
                                    }
                                }

                            }


                         // When an id matches nothing, a placeholder keeps the incoming id, so
                         // back() returns it unchanged.
                         if(customShop==null){
                             customShop=new CustomShop();
                             customShop.id=cus_shop_id;
                         }

                            if(customGoods==null){

                                customGoods=new CustomGoods();
                                customGoods.id=cus_goods_id;
                            }


                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        if (customGoodsList == null) {
                            customGoodsList = new ArrayList<CustomGoods>();
                        }
                        if (customShopList == null) {
                            customShopList = new ArrayList<CustomShop>();
                        }
                        if (customShop == null) {
                            customShop = new CustomShop();
                            customShop.id = cus_shop_id;
                        }
                        if (customGoods == null) {
                            customGoods = new CustomGoods();
                            customGoods.id = cus_goods_id;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });



            }
        }).start();
    }

    /**
     * Maps a row id to its label. Every id other than 1 to 6 falls to the shop class label, which
     * covers row 7.
     */
    private String getName(int id) {

        String s;
        switch (id) {
            case 1:
                s = "业务员";
                break;
            case 2:
                s = "区域";
                break;
            case 3:
                s = "品牌";
                break;
            case 4:
                s = "商品";
                break;
            case 5:
                s = "自定义商品";
                break;
            case 6:
                s = "自定义店铺";
                break;
            default:
                s = "店铺分类";
                break;

        }

        return s;
    }

    // 商品选择
    private void showProSelectDialog(final ShopSaleScreen screen) {
        // The dialog only opens when the current brand has products; otherwise the tap does
        // nothing.
        if (list_pros != null && list_pros.size() > 0) {//存在商品
            ProductsChoiceDialog dialog = new ProductsChoiceDialog(context, "请选择产品", list_pros,
                    curProduct, new ProductsChoiceDialog.OnChoiceListener() {
                @Override
                public void OnChoice(Product data) {
                    curProduct = data;

                    isChange = true;

                    if (curProduct != null) {
                        // The label is the product name and spec joined by a space, for example
                        // "Tea 500ml".
                        screen.name = curProduct.getName() + " " + curProduct.getSpec();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
            dialog.show();
        }
    }


    //品牌选择
    private void showBrandSelectDialog(final ShopSaleScreen screen) {

        BrandsChoiceDialog dialog = new BrandsChoiceDialog(context, "请选择品牌", list_brands,
                curBrand, new BrandsChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(Brand data) {

                curBrand = data;

                isChange = true;

                if (curBrand != null) {
                    screen.name = curBrand.getName();
                    // Changing brand resets the product to the first one under that brand. If the
                    // brand has no products, the product is reset to an id 0 entry.
                    list_pros = products.get(curBrand);
                    if (list_pros != null && list_pros.size() > 0) {
                        curProduct = list_pros.get(0);
                    } else {
                        curProduct = new Product();
                        curProduct.setId("0");
                    }
                    mAdapter.notifyDataSetChanged();
                }

            }
        });

        dialog.show();
    }


    private void showShopDisSelectDialog(final ShopSaleScreen data) {


        ShopDisChoiceDialog dialog = new ShopDisChoiceDialog(context, "请选择区域", shopDis,
                curShopDis, new ShopDisChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(ShopDis t) {

                isChange = true;

                curShopDis = t;

                if (curShopDis != null) {
                    // The area name is trimmed before it is shown; a null choice leaves the label
                    // unchanged.
                    data.name = curShopDis.getName().trim();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog.show();
    }


    private void showShopClassSelectDialog(final ShopSaleScreen data) {

        ShopClassChoiceDialog dialog = new ShopClassChoiceDialog(context, "请选择分类", shopClassList,
                shopClass, new ShopClassChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(KeyValue t) {

                isChange = true;

                shopClass = t;
                if (shopClass != null) {
                    // Trimmed the same way as the area name.
                    data.name = shopClass.getName().trim();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        dialog.show();
    }

    //自定义商品
    private void showCusGoodsSelectDialog(final ShopSaleScreen data) {

        ShopCustGoodsDialog dialog = new ShopCustGoodsDialog(context, "请选择自定义商品", customGoodsList,
                customGoods, new ShopCustGoodsDialog.OnChoiceListener() {
            @Override
            public void OnChoice(CustomGoods t) {
                customGoods = t;
                isChange = true;

                if (customGoods != null) {
                    // Custom goods and custom shops are labelled with their own name fields.
                    data.name = customGoods.customize_name;
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        dialog.show();

    }

    //自定义店铺
    private void showShopCusShopSelectDialog(final ShopSaleScreen data) {

        ShopCustShopDialog dialog = new ShopCustShopDialog(context, "请选择自定义店铺", customShopList,
                customShop, new ShopCustShopDialog.OnChoiceListener() {
            @Override
            public void OnChoice(CustomShop t) {
                customShop = t;
                isChange = true;

                if (customShop != null) {
                    data.name = customShop.customize_shop_name;
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
        dialog.show();

    }


    /**
     * Bound to btn_save through the view injector; confirming does the same as back().
     */
    @OnClick(R.id.btn_save)
    public void sure() {

        back();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button finishes without setting a result, even when filters were
        // changed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    //访问接口返回的返回结果
    static class ScreenData {

        /**
         * Filled from the response body by JsonUtil.fromJson. A list missing from the response
         * stays null, and onSuccess replaces it with an empty list.
         */
        public ArrayList<CustomGoods> goodsList;

        public ArrayList<CustomShop> shopList;
    }


    public static class CustomGoods {
        /**
         * 0 is the id of the "all" entry added in onSuccess.
         */
        public long id;

        public String customize_name;
    }

    public static class CustomShop {
        /**
         * 0 is the id of the "all" entry, as with CustomGoods.
         */
        public long id;

        public String customize_shop_name;
    }


    /**
     * Returns every non-null selection under the same extra names initData reads, so the caller
     * can reopen the screen with them. String ids go through StringUtils.toLong; for example,
     * staff id "15" becomes 15.
     */
    public void back() {

        if (isChange) {

            Intent intent = new Intent();

            if (curStaff != null) {
                intent.putExtra("staff_id", StringUtils.toLong(curStaff.getId()));
            }

            if (curShopDis != null) {

                intent.putExtra("area_id", curShopDis.getId());
            }

            if (curBrand != null) {
                intent.putExtra("brand_id", StringUtils.toLong(curBrand.getId()));
            }

            if (curProduct != null) {
                intent.putExtra("goods_id", StringUtils.toLong(curProduct.getId()));
            }

            if (customGoods != null) {
                intent.putExtra("cus_goods_id", customGoods.id);
            }

            if (customShop != null) {
                intent.putExtra("cus_shop_id", customShop.id);
            }

            if (shopClass != null) {
                intent.putExtra("shop_class", shopClass.getId());
            }

            // RESULT_OK is only set when a dialog choice was made. Otherwise the screen finishes
            // without calling setResult.
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }



}
