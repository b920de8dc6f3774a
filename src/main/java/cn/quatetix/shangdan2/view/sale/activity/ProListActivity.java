/*
 * Shows the current company's product catalogue in a floating-group expandable list, with each
 * brand as a header and its products as child rows. A child row shows name and spec, up to three
 * unit prices, up to three codes, a suggested retail price and a thumbnail. initView builds the
 * list from the local database only. The refresh menu action fetches the catalogue from the
 * server, saves brands and products locally, reads them back and installs a new adapter. Tapping a
 * thumbnail opens a full-screen dialog of the image, and a tap on the photo closes it.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.print.PrinterStockInfoActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.widget.photo.PhotoView;
import cn.quatetix.shangdan2.view.widget.photo.PhotoViewAttacher;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品目录列表
 */
public class ProListActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener {

    /**
     * Sets the group order; the adapter holds this same list object, so assigning a new list here
     * changes nothing on screen until a new adapter is set.
     */
    ArrayList<Brand> brands;
    /**
     * Each brand's products, looked up with the very Brand objects held in brands, since both come
     * from the same database read.
     */
    HashMap<Brand, ArrayList<Product>> products;
    ArrayList<Integer> initlist;
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    @InjectView(R.id.loading)
    ProgressBar mLoading;
    @InjectView(R.id.tv_num)
    TextView tvNum;

    int page;

    ProResp resp;
    int brandssize;

    ProductAdapter productAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pro_list;
    }

    /**
     * Reads only stored data and makes no network call, so the list shows whatever
     * updateProductList last saved for this company.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("产品目录");
        page = 1;
        tvNum.setText("价格");
        Log.e("MSG","我的产品");
        // These empty collections are replaced two lines below by the database results.
        brands = new ArrayList<Brand>();
        products = new HashMap<Brand, ArrayList<Product>>();
        initlist = new ArrayList<Integer>();
        brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);

        // The floating-group list is given a WrapperExpandableListAdapter around the plain adapter
        // rather than the adapter itself.
        productAdapter = new ProductAdapter(context, brands, products);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
        mList.setAdapter(wrapperAdapter);

    }

    @Override
    public void onRefresh(int mode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated injector after super.onCreate returns; each @InjectView id must be
        // found among the activity's views, or injection fails.
        ButterKnife.inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.product_list, menu);
        return true;
    }

    /**
     * Up navigation closes the screen, refresh reloads from the server, and print opens the stock
     * print screen; any other item goes to the superclass, and its answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_refresh:
                updateProductList();
                break;
            case R.id.action_print:
                startActivity(new Intent(context, PrinterStockInfoActivity.class));
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * 产品列表更新接口
     */
    protected void updateProductList() {
        // 显示

        mLoading.setVisibility(View.VISIBLE);
        // mLoading, shown just above, is hidden again only in onFinish.
        NetApi.getProductList(context, SDApp.getCompanyId(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is parsed twice: first as a BaseResp to check error, where -1
                        // is the only code accepted, then as a full ProductResp. A null parse or
                        // any other code leaves the database and list unchanged and shows no
                        // message.
                        BaseResp resp = JsonUtil.fromJson(responseInfo.result,
                                BaseResp.class);
                        // 验证数据是否合法
                        if (resp != null && resp.getError() == -1) {
                            ProductResp productResp = JsonUtil.fromJson(
                                    responseInfo.result, ProductResp.class,true);

                            // Kept in the static SDApp.showGoods field, outside this activity.
                            SDApp.showGoods = productResp.getGoods_catalog();
                            // 保存服务端返回的数据
                            DBHelper.saveBrandList(productResp.getBrands());
                            DBHelper.saveProductList(productResp.getProducts());

                            brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
                            products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands);
                            // A new adapter is needed because the old one keeps references to the
                            // previous list and map.
                            productAdapter = new ProductAdapter(context, brands, products);
                            WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
                            mList.setAdapter(wrapperAdapter);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // Errors reported as HttpException end up here; a reply with a rejected
                        // error code is handled in onSuccess without a toast.
                        Toast.makeText(context, "刷新失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        // 隐藏
                        mLoading.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * product适配器
     */
    static class ProductAdapter extends BaseExpandableListAdapter {

        /**
         * Row backgrounds alternate by childPosition % 2: rows 0, 2, 4 take the first colour and
         * rows 1, 3 the second.
         */
        int color[] = new int[]{0xFFE6E6E6, 0xFFFAFAFA};

        Context context;
        ArrayList<Brand> brands;
        HashMap<Brand, ArrayList<Product>> products;

        /**
         * Stores the given list and map by reference, with no copy.
         */
        public ProductAdapter(Context context, ArrayList<Brand> brand,
                              HashMap<Brand, ArrayList<Product>> products) {
            this.context = context;
            this.brands = brand;
            this.products = products;
        }

        @Override
        public int getGroupCount() {
            // A null brand list yields zero groups, and getGroup guards the same way; the other
            // methods assume brands is set.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A brand with no entry in the map counts zero children, so it still shows as a header
            // that expands to nothing.
            return products.get(brands.get(groupPosition)) == null ? 0 : products
                    .get(brands.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return products.get(brands.get(groupPosition)) == null ? 0 : products
                    .get(brands.get(groupPosition));
        }

        /**
         * Every group and child reports id 0, and hasStableIds returns false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses convertView when given and takes its holder from the tag set when that view was
         * first inflated; the icon is list_open while expanded and list_close otherwise.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            GroupHolder viewHolder;
            Brand brand = brands.get(groupPosition);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_product_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }
            // A null Brand entry shows blank text instead of failing on getName.
            viewHolder.mBrandName.setText(brand != null ? brand.getName() : "");
            int res = isExpanded ? R.drawable.list_open
                    : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(res);
            return convertView;
        }

        /**
         * The product is found through brand, then position. The row view is inflated or reused,
         * then every view in the holder is set again, because a reused view still carries the
         * previous row's content.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder viewHolder;
            Brand brand = brands.get(groupPosition);
            // Needs a product list for this brand; the list only asks for children when
            // getChildrenCount returned more than zero, and that happens only when the list
            // exists.
            final Product product = products.get(brand).get(childPosition);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_stock_pro_list, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }

            // For example, childPosition 3 gives 3 % 2 = 1, the second colour.
            viewHolder.mChild.setBackgroundColor(color[childPosition % 2]);
            viewHolder.mName.setText(new StringBuilder(product.getName()).append(" ").append(product.getSpec()));
            // Slot i shows price i joined to unit i, for example price 12 with unit 瓶 gives 12元/瓶,
            // while a unit of 无 blanks that slot. units needs at least as many entries as prices,
            // and prices at most three, one per mNum view.
            for (int i = 0; i < product.getPrices().length; i++) {
                if (product.getUnits()[i].equals("无")) {
                    viewHolder.mNum.get(i).setText("");
                } else {
                    viewHolder.mNum.get(i).setText(product.getPrices()[i] + "元" + "/" + product.getUnits()[i]);
                }
            }

            String img = product.getImgs();
            // With no image, any pending Picasso load into this view is cancelled, so an earlier
            // row's image cannot land on it after reuse. The tag and click listener are cleared as
            // well.
            if (TextUtils.isEmpty(img)) {
                Picasso.with(context).cancelRequest(viewHolder.mIv);
                viewHolder.mIv.setTag(null);
                viewHolder.mIv.setOnClickListener(null);
                viewHolder.mIv.setImageResource(R.drawable.sign_empty);
            } else {
                // The full URL goes into the ImageView's tag so that the click listener reads the
                // URL of the row now bound to the view, not of the row that created the listener.
                viewHolder.mIv.setTag(NetApi.BaseImgUrl1 + img);
                Picasso.with(context).load(NetApi.BaseImgUrl1 + img).
                        placeholder(R.drawable.sign_empty).error(R.drawable.sign_empty).
                        into(viewHolder.mIv);

                // Copied to a final local so the anonymous listener can capture it.
                final ChildHolder holder = viewHolder;

                // 点击图片弹出全屏大图，轻点大图关闭
                viewHolder.mIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sizes the PhotoView to the full display by putting the screen width and
                        // height from DisplayMetrics into its layout params before loading the
                        // image.
                        View view = LayoutInflater.from(context).inflate(R.layout.zoom_image, null);
                        WindowManager wm = (WindowManager) context
                                .getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;
                        int height = dm.heightPixels;
                        PhotoView pv = (PhotoView) view.findViewById(R.id.pv_photo);
                        ViewGroup.LayoutParams layoutParams = pv.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = width;
                        pv.setLayoutParams(layoutParams);
                        // skipMemoryCache makes Picasso load the large image without reading or
                        // filling its memory cache.
                        Picasso.with(context).load((String) holder.mIv.getTag())
                                .placeholder(R.drawable.sign_empty)
                                .error(R.drawable.sign_empty)
                                .skipMemoryCache()
                                .into(pv);
                        final Dialog dialog = new Dialog(context);
                        Window dialogWindow = dialog.getWindow();
                        // requestFeature must be called before any content is set, which is why it
                        // comes before both setContentView calls.
                        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
                        dialogWindow.setContentView(view);
                        dialogWindow.setGravity(Gravity.CENTER);
                        dialog.setContentView(view);
                        dialog.setCancelable(true);
                        dialog.show();
                        // A single tap on the photo cancels the dialog; setCancelable(true) also
                        // lets the back key dismiss it.
                        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float v, float v1) {
                                dialog.cancel();
                            }
                        });
                    }
                });
            }
            // An empty suggested price hides the whole line, so the label never shows alone.
            if (TextUtils.isEmpty(product.getSuggest_price())) {
                viewHolder.mSuggestPrice.setVisibility(View.GONE);
            } else {
                viewHolder.mSuggestPrice.setVisibility(View.VISIBLE);
                viewHolder.mSuggestPrice.setText("建议零售价：" + product.getSuggest_price());
            }
            // Codes fill up to three mNumNum views; slots past the length of codes are cleared.
            for (int i = 0; i < product.getCodes().length; i++) {
                viewHolder.mNumNum.get(i).setText(product.getCodes()[i]);
            }
            for (int i = product.getCodes().length; i < viewHolder.mNumNum.size(); i++) {
                viewHolder.mNumNum.get(i).setText("");
            }

            return convertView;
        }

        /**
         * Child rows cannot be selected; in the shown code, the thumbnail is the only tappable
         * part of a row.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Holds one group row's views, filled by the injector in the constructor and stored as
         * that row view's tag so later calls can reuse it.
         */
        static class GroupHolder {
            @InjectView(R.id.brandName)
            TextView mBrandName;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * mNum and mNumNum each hold exactly three views in id order, which caps the prices and
         * codes shown per product at three.
         */
        static class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectViews({R.id.num_1, R.id.num_2, R.id.num_3})
            List<TextView> mNum;
            @InjectViews({R.id.num_num_1, R.id.num_num_2, R.id.num_num_3})
            List<TextView> mNumNum;
            @InjectView(R.id.iv_goods_image)
            ImageView mIv;
            @InjectView(R.id.tv_suggest_price)
            TextView mSuggestPrice;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * 品牌数据
     */
    static class Bra {

        /**
         * Error code, message and a list of DataEntity brand entries, each with its own getter and
         * setter.
         */
        private int error;
        private String msg;
        private List<DataEntity> data;

        public void setError(int error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }

    /**
     * 品牌条目
     */
    public static class DataEntity {

        /**
         * Both the id and the name are strings, including the id.
         */
        private String brand_id;
        private String brand_name;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }

    /**
     * 产品实体
     */
    static class Pro {

        /**
         * Every field is a String, including total, num and price_switch, so any numeric use needs
         * parsing first.
         */
        private String id;
        private String name;
        private String goods_spec;
        private String total;
        private String price_switch;
        private String brandId;
        private String num;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPrice_switch(String price_switch) {
            this.price_switch = price_switch;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getTotal() {
            return total;
        }

        public String getPrice_switch() {
            return price_switch;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * Adds the Pro list to the fields inherited from BaseResp.
     */
    static class ProResp extends BaseResp {
        /**
         * Gson reads the JSON key data into pros, so a data array parses as Pro entries.
         */
        @SerializedName("data")
        ArrayList<Pro> pros;

        public ArrayList<Pro> getPros() {
            return pros;
        }

        public void setPros(ArrayList<Pro> pros) {
            this.pros = pros;
        }
    }
}
