/*
 * Shows a boss's product figures either as brands with expandable product rows or as a flat brand
 * ranking, chosen by the "type" argument. initView adds a progress bar over the activity content,
 * sets up both adapters, hides or relabels header columns, and then calls refreshDataByStaff,
 * which sends one of three NetApi requests. Each success callback parses the JSON into the nested
 * beans below, turns it into BossBrand and BossProduct arrays or LYBean rows, and hands that to an
 * adapter; onFinish hides the bar. The static width and lylist fields are shared with the static
 * adapter classes and across instances.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.boss.BossBrand;
import cn.quatetix.shangdan2.bean.boss.BossProduct;
import cn.quatetix.shangdan2.core.SimpleTask;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.boss.activity.BossLirunDetailActivity;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品数据fragment
 */
public class BossProDataFragment extends BaseFragment {

    /**
     * Floating-group expandable list of brands and their products. It gets an adapter only when
     * the type is not 2, and the type 2 branch hides it.
     */
    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;
    /**
     * The five header labels. For type 2, initView rewrites their text and hides num and total so
     * the header matches the ranking rows.
     */
    @InjectView(R.id.boss_pro_data_tv_pro)
    TextView pro;
    @InjectView(R.id.boss_pro_data_tv_price)
    TextView price;
    @InjectView(R.id.boss_pro_data_tv_num)
    TextView num;
    @InjectView(R.id.boss_pro_data_tv_total)
    TextView total;
    @InjectView(R.id.boss_pro_data_tv_maoli)
    TextView maoli;
    /**
     * These totals are written only in the type 3 branch: set to 0.00 before the request, then
     * overwritten from the response.
     */
    @InjectView(R.id.totalValue)
    TextView totalValue;
    @InjectView(R.id.totalMoney)
    TextView totalMoney;
    /**
     * Shown only when the showtype argument is 1, hidden otherwise.
     */
    @InjectView(R.id.showll)
    LinearLayout showll;
    /**
     * Brand groups for ProductAdapter. The type 1 and type 3 callbacks clear and refill this same
     * list object, then pass it back to the adapter.
     */
    ArrayList<BossBrand> brands;
    ProductAdapter productAdapter;
    /**
     * Static list handed to ProductAdapter2 when it is created. The field is reassigned on every
     * initView, in any instance.
     */
    static ArrayList<LYBean> lylist;
    ProductAdapter2 productAdapter2;
    /**
     * Ranking list used for type 2. initView looks it up by id; it is not injected.
     */
    ListView mListview;
    /**
     * Copy of the type argument; refreshDataByStaff branches on it.
     */
    int types;
    int showtype;
    /**
     * Display width in pixels, read in initView. It is static because ProductAdapter2 is a static
     * nested class and can reach only static fields of the fragment.
     */
    static int width;
    /**
     * This bar is attached to the activity's content frame, not to this fragment's view, which is
     * why onDestroyView removes it.
     */
    protected ProgressBar mProgressBar;


    /**
     * Packs every parameter into the arguments Bundle under its own key. initView and the ranking
     * click listener read these keys back from getArguments(); type picks the request and the
     * layout, and showtype toggles showll.
     */
    public static BossProDataFragment newInstance(String staffId, String shopId, String title, int type, String startTime, String endTime, int timetype, int showtype) {
        BossProDataFragment fragment = new BossProDataFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        args.putString("staffId", staffId);
        args.putString("shopId", shopId);
        args.putInt("type", type);
        args.putInt("timetype", timetype);
        args.putInt("showtype", showtype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id injected into the fields above, plus the
        // Boss_pro_listview id.
        return R.layout.boss_fragment_pro_data;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Created first so the bar is visible while the request started at the end of this method
        // is pending.
        createProgressBar();
        // Both lists are created before the adapters, which keep references to them.
        lylist = new ArrayList<>();
        brands = new ArrayList<>();
        showtype = getArguments().getInt("showtype");
        if (showtype == 1) {
            showll.setVisibility(View.VISIBLE);
        } else {
            showll.setVisibility(View.GONE);
        }
        // ProductAdapter starts with the fragment's brands list. The type 1 and type 3 callbacks
        // refill that list and pass it back through Setdata.
        productAdapter = new ProductAdapter(getActivity(), brands);

        productAdapter2 = new ProductAdapter2(getActivity(), lylist);

        mListview = ButterKnife.findById(view, R.id.Boss_pro_listview);
        types = getArguments().getInt("type");
        // Width must be set before any ranking row is bound, since onBindViewHolder splits it
        // between two columns.
        WindowManager wm = this.getActivity().getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        // Types other than 2 use the floating-group list, which takes the expandable adapter
        // through WrapperExpandableListAdapter. Type 2 relabels the header and uses the plain
        // ListView instead.
        if (types != 2) {
            WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
            mList.setAdapter(wrapperAdapter);
            total.setVisibility(View.VISIBLE);
        } else {

            // The header now reads rank, name and gross profit. This matches ProductAdapter2,
            // which puts the rank in the name column, the brand name in the price column and maoli
            // in the profit column.
            pro.setText("排序");
            price.setText("名称");
            num.setText("数量");
            num.setVisibility(View.GONE);
            total.setText("规格");
            total.setVisibility(View.GONE);
            maoli.setText("毛利");
            mListview.setAdapter(productAdapter2);
            // Tapping a ranking row opens BossLirunDetailActivity for that brand, using the same
            // time range as this fragment.
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter item is cast to LYBean, so the adapter must hold only LYBean
                    // entries.
                    LYBean bean = (LYBean) productAdapter2.getItem(position);
                    Intent intent = new Intent(getActivity(), BossLirunDetailActivity.class);
                    intent.putExtra("brand_id", bean.getBrand_id());
                    intent.putExtra("startTime", getArguments().getString("startTime"));
                    intent.putExtra("endTime", getArguments().getString("endTime"));
                    intent.putExtra("name", bean.getBrand_name());
                    startActivity(intent);


                }
            });
        }

        // Runs last because refreshDataByStaff branches on types and writes into the adapters and
        // views set up above. The type argument is passed as well, so types and type hold the same
        // value here.
        refreshDataByStaff(getArguments().getString("staffId"), getArguments().getString("shopId"), getArguments().getInt("type"), getArguments().getString("startTime"), getArguments().getString("endTime"), getArguments().getInt("timetype"));
    }

    @Override
    public void onDestroyView() {
        // The bar was added to the activity's content frame and would stay on screen after this
        // view is gone. The parent check skips a bar that has already been detached.
        if (mProgressBar != null && mProgressBar.getParent() != null) {
            ((ViewGroup) mProgressBar.getParent()).removeView(mProgressBar);
        }
        super.onDestroyView();
    }

    /*
      * add progressbar
      */
    private void createProgressBar() {
        // android.R.id.content is the activity's root content container, cast to FrameLayout here,
        // and the bar is centered in it at its natural size. Each call adds one more bar.
        FrameLayout rootFrameLayout = (FrameLayout) getActivity().findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        mProgressBar = new ProgressBar(getActivity());
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setVisibility(View.VISIBLE);

        rootFrameLayout.addView(mProgressBar);
    }

    /**
     * Groups products by brand on a background task; onPostExecute hands the result to the
     * adapter and asks for a redraw.
     */
    public void fetchData(ProResp resp) {
        // A null product list leaves the adapter untouched and starts no task.
        if (resp.getPros() != null) {
            final ArrayList<BossProduct> products = resp.getPros();
            SimpleTask<ArrayList<BossBrand>> task = new SimpleTask<ArrayList<BossBrand>>() {
                @Override
                protected ArrayList<BossBrand> doInBackground() {
                    ArrayList<BossBrand> brands = new ArrayList<>();
                    // A fresh BossBrand is built for every product. Products therefore share a
                    // group only if BossBrand's equals and hashCode treat brands with the same id
                    // and name as equal; otherwise each product gets its own group.
                    HashMap<BossBrand, ArrayList<BossProduct>> proMaps = new HashMap<>();
                    for (BossProduct pro : products) {
                        // Products whose brand id has no row in DBHelper are skipped.
                        Brand b = DBHelper.getBrandById(pro.getBrandId());
                        if (b != null) {
                            BossBrand brand = new BossBrand();
                            brand.setId(b.getId());
                            brand.setName(b.getName());
                            if (!brands.contains(brand)) {
                                brands.add(brand);
                                proMaps.put(brand, new ArrayList<BossProduct>());
                            }
                            proMaps.get(brand).add(pro);
                        }
                    }
                    for (BossBrand brand : brands) {
                        // The brand total is summed as a float and then stored as text. For
                        // products totalling 12.5 and 7.5, the brand total becomes "20.0".
                        float total = 0;
                        for (BossProduct pro : proMaps.get(brand)) {
                            total += pro.getTotal();
                        }
                        brand.setTotal(String.valueOf(total));
                        // Brands follow the order in which they first appear in the response, and
                        // products keep their response order within each brand.
                        brand.setProducts(proMaps.get(brand).toArray(new BossProduct[]{}));
                    }
                    return brands;
                }

                @Override
                protected void onPostExecute(ArrayList<BossBrand> bossBrands) {
                    // Setdata swaps in the new list, so from then on the adapter no longer shares
                    // the fragment's brands field.
                    productAdapter.Setdata(bossBrands);
                    productAdapter.notifyDataSetChanged();
                }
            };
            task.execute();
        }
    }


    /**
     * Profit response for type 3: two overall figures that are shown in totalValue and totalMoney,
     * and a list of brands with their goods.
     */
    static class LrBean {

        private String goodsLirun;
        private String chenlieMoney;
        private List<LRListEntity> brandList;

        public void setGoodsLirun(String goodsLirun) {
            this.goodsLirun = goodsLirun;
        }

        public void setChenlieMoney(String chenlieMoney) {
            this.chenlieMoney = chenlieMoney;
        }

        public void setBrandList(List<LRListEntity> brandList) {
            this.brandList = brandList;
        }

        public String getGoodsLirun() {
            return goodsLirun;
        }

        public String getChenlieMoney() {
            return chenlieMoney;
        }

        public List<LRListEntity> getBrandList() {
            return brandList;
        }


    }

    /**
     * One brand in the profit response; its goods become that brand's product rows.
     */
    public static class LRListEntity {

        private String brand_id;
        private String brand_name;
        private List<LRGoodsEntity> brand_goods;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrand_goods(List<LRGoodsEntity> brand_goods) {
            this.brand_goods = brand_goods;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public List<LRGoodsEntity> getBrand_goods() {
            return brand_goods;
        }

    }

    /**
     * One good's profit. The type 3 branch turns goods_name and lirun into a product row and adds
     * lirun to the brand total.
     */
    public static class LRGoodsEntity {

        private String goods_id;
        private String goods_name;
        private String goods_spec;
        private String lirun;

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setLirun(String lirun) {
            this.lirun = lirun;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getLirun() {
            return lirun;
        }
    }


    /**
     * Sends one request chosen by the mode. types 1 fetches the sales list for staffId and
     * timetype, type 3 fetches profit by brand for the date range, and types 2 fetches the brand
     * ranking for the date range. Each branch fills its adapter on success and hides the progress
     * bar in onFinish; for any other value no request is sent.
     */
    public void refreshDataByStaff(String staffId, String shopId, int type, String startTime, String endTime, int timetype) {
        if (types == 1) {
            NetApi.getBossSaleInfoToday(getActivity(), SDApp.getCompanyId(), staffId, timetype, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    SaleInfoTodayBean baseResp = JsonUtil.fromJson(responseInfo.result, SaleInfoTodayBean.class);
                    // The list is cleared before the code check, so a reply with a code other than
                    // 200 still empties the fragment's brands list.
                    brands.clear();
                    // Only code 200 fills the list; any other code shows the server's msg as a
                    // toast.
                    if (baseResp.getCode() == 200) {
                        ArrayList<ListEntity> list = (ArrayList<ListEntity>) baseResp.getList();

                        for (ListEntity le : list) {
                            BossBrand brand = new BossBrand();
                            brand.setId(le.getBrand_id());
                            brand.setName(le.getBrand_name());
                            brand.setTotal(le.getBrandtotalmoney());
                            // Starts empty, so a brand whose goods field is null still gets a
                            // zero-length product array and shows no children; getChildrenCount
                            // reads that array's length.
                            BossProduct[] bpro = new BossProduct[0];
                            if (le.getGoods() != null) {
                                bpro = new BossProduct[le.getGoods().size()];
                                for (int i = 0; i < le.getGoods().size(); i++) {
                                    ListEntity.GoodsEntity g = le.getGoods().get(i);
                                    // totalmoney must parse as a float. A non-numeric value throws
                                    // NumberFormatException and a null one throws
                                    // NullPointerException, either of which ends this callback.
                                    bpro[i] = new BossProduct("1", "2", g.getGood_name(), g.getSingleprice(), g.getNum(), g.getMaoli(), Float.parseFloat(g.getTotalmoney()));

                                }
                            }


                            brand.setProducts(bpro);
                            brands.add(brand);
                        }
                        // The same list is passed back, and then the first brand is expanded so
                        // its products show without a tap.
                        productAdapter.Setdata(brands);
                        productAdapter.notifyDataSetChanged();
                        if (brands.size() > 0) {
                            mList.expandGroup(0);
                        }
                    } else {
                        showToast(baseResp.getMsg());
                    }
                }

                @Override
                public void onFinish() {
                    // Hides the bar that initView created.
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                }
            });

        } else if (type == 3) {
            // Totals are reset before the request. The success callback replaces them only when
            // the response values are non-empty, so a missing figure stays at 0.00.
            totalValue.setText("产品利润：\n0.00");
            totalMoney.setText("兑付现金：\n0.00");

            NetApi.getBosslirun(getActivity(), startTime, endTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A null parse result is reported as a network problem, and a missing
                    // brandList as no data.
                    LrBean baseResp = JsonUtil.fromJson(responseInfo.result, LrBean.class);
                    brands.clear();
                    if (baseResp != null) {
                        ArrayList<LRListEntity> list = (ArrayList<LRListEntity>) baseResp.getBrandList();
                        if (list != null) {
                            for (LRListEntity le : list) {
                                BossBrand brand = new BossBrand();
                                brand.setId(le.getBrand_id());
                                brand.setName(le.getBrand_name());
                                double blr = 0.00;
                                // Each good's price and quantity are blank, and its money is the
                                // sentinel -99999, which getChildView recognises and renders as an
                                // empty money cell.
                                BossProduct[] bpro = new BossProduct[le.getBrand_goods().size()];
                                for (int i = 0; i < le.getBrand_goods().size(); i++) {
                                    LRGoodsEntity g = le.getBrand_goods().get(i);
                                    bpro[i] = new BossProduct("1", "2", g.getGoods_name(), "", "", g.getLirun(), Float.parseFloat("-99999"));
                                    // The brand total is the sum of the goods' lirun values as
                                    // doubles: for "3.5" and "1.25" it is 4.75, stored as "4.75".
                                    // A null lirun becomes the text "null", which parseDouble
                                    // rejects with NumberFormatException.
                                    blr += Double.parseDouble("" + g.getLirun());

                                }
                                brand.setTotal("" + blr);
                                brand.setProducts(bpro);
                                brands.add(brand);
                            }
                            productAdapter.Setdata(brands);
                            productAdapter.notifyDataSetChanged();
                            if (brands.size() > 0) {
                                mList.expandGroup(0);
                            }
                            String ss = baseResp.getChenlieMoney();
                            String lr = baseResp.getGoodsLirun();
                            if (!StringUtils.isEmpty(lr)) {
                                totalValue.setText("产品利润：\n" + lr);
                            }
                            if (!StringUtils.isEmpty(ss)) {
                                totalMoney.setText("兑付现金：\n" + ss);
                            }
                        } else {
                            BossProDataFragment.this.showToast("暂无数据");
                        }
                    } else {

                        BossProDataFragment.this.showToast("请保证网络畅通");
                    }
                }

                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                }


                @Override
                public void onFailure(HttpException error) {

                    BossProDataFragment.this.showToast(error.errorMsg);
                }
            });
        } else if (types == 2) {
            // Swaps which list is visible before the request goes out: the expandable list is
            // hidden and the ranking list is shown.
            mList.setVisibility(View.GONE);
            mListview.setVisibility(View.VISIBLE);
            NetApi.getBosslirunpm(getActivity(), startTime, endTime, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The ranking reply is a bare JSON array, so a TypeToken for ArrayList<LYBean>
                    // supplies the element type.
                    ArrayList<LYBean> lylists = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<LYBean>>() {
                    });

                    if (lylists != null) {


                        // An empty array leaves whatever rows the adapter already has; only a
                        // non-empty one replaces them through changeData.
                        if (lylists.size() > 0) {
                            productAdapter2.changeData(lylists);
                        }
                    } else {
                        showToast("请保证网络通畅");
                    }
                }

                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(HttpException error) {

                    showToast(error.errorMsg);
                }
            });


        }
    }


    /**
     * Product list response whose JSON key "data" maps onto pros; fetchData consumes it.
     */
    static class ProResp extends BaseResp {


        @SerializedName("data")
        ArrayList<BossProduct> pros;


        public ArrayList<BossProduct> getPros() {
            return pros;
        }

        public void setPros(ArrayList<BossProduct> pros) {
            this.pros = pros;
        }
    }

    /**
     * Expandable adapter with brands as groups and each brand's products array as children. Child
     * rows are styled in runs of equal product names, using flags stored on the BossProduct
     * objects themselves.
     */
    static class ProductAdapter extends BaseExpandableListAdapter {
        Context context;
        ArrayList<BossBrand> brands;
        LayoutInflater inflater;
        /**
         * Row colours from SDApp, indexed by 0 or 1, so the array needs at least two entries.
         */
        int[] color = SDApp.color;

        public ProductAdapter(Context context, ArrayList<BossBrand> brands) {
            this.context = context;
            this.brands = brands;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Only swaps the reference; the caller must then call notifyDataSetChanged.
         */
        public void Setdata(ArrayList<BossBrand> brands) {
            this.brands = brands;
        }

        @Override
        public int getGroupCount() {
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every brand needs a non-null products array. Each builder in this fragment sets one,
            // possibly empty.
            return brands == null ? 0 : brands.get(groupPosition).getProducts().length;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return brands == null ? null : brands.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            BossProduct[] products = brands.get(groupPosition).getProducts();
            return products[childPosition];
        }

        /**
         * Every group id and child id is 0, which is consistent only because hasStableIds returns
         * false.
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

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            BossBrand brand = brands.get(groupPosition);
            GroupHolder viewHolder;
            // Row recycling: a new row inflates the group layout and stores its holder as the tag,
            // and a recycled row reuses that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.boss_item_pro_data_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }

            viewHolder.mName.setText(brand.getName());
            // The getTotal text is parsed as a double and formatted with SDApp.df, so a total that
            // is not numeric throws here while the row is drawn.
            viewHolder.mTotal.setText("共计 " + SDApp.df.format(Double.parseDouble("" + brand.getTotal())) + "元");
            // The arrow icon follows the current expanded state on each redraw.
            int i = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(i);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            BossBrand brand = brands.get(groupPosition);
            BossProduct product = brand.getProducts()[childPosition];
            ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.boss_item_pro_data_child, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }
            // Compares with the previous product to place this row in a run of equal names. A name
            // change starts a new run and raises index by one, so colours alternate per run, not
            // per row: for names A, A, B the two A rows share one index and B gets the next. index
            // is read from the previous product, so it is right only once the rows above have been
            // bound.
            if (childPosition - 1 >= 0) {
                BossProduct temp = brand.getProducts()[childPosition - 1];
                if (product.getName().equals(temp.getName())) {     //不是第1个同名
                    product.isSingle = false;
                    product.index = temp.index;
                    product.isFirst = false;
                } else {            //第1个同名
                    product.index = temp.index + 1;
                    product.isFirst = true;
                }
            }
            // Compares with the next product. A different name marks this row as the end of its
            // run; the same name marks it as neither single nor the end.
            if (childPosition + 1 < brand.getProducts().length) {
                BossProduct temp = brand.getProducts()[childPosition + 1];
                if (product.getName().equals(temp.getName())) {     //不是最后
                    product.isSingle = false;
                    product.isEnd = false;
                } else {            //最后
                    product.isEnd = true;
                }
            }

            // index % 2 picks one of two colours, so adjacent runs alternate.
            viewHolder.mChild.setBackgroundColor(color[product.index % 2]);
            // A single row or the first row of a run shows the name. Later rows use INVISIBLE
            // rather than GONE, so the name column keeps its width and the other columns stay
            // aligned. The left line joins the rows of a run, and the bottom line is hidden on its
            // last row.
            if (product.isSingle) {
                viewHolder.mName.setVisibility(View.VISIBLE);
                viewHolder.mLeftLine.setVisibility(View.INVISIBLE);
                viewHolder.mBottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mLeftLine.setVisibility(View.VISIBLE);
                if (product.isFirst) {
                    viewHolder.mName.setVisibility(View.VISIBLE);
                    viewHolder.mBottomLine.setVisibility(View.VISIBLE);
                } else if (product.isEnd) {
                    viewHolder.mName.setVisibility(View.INVISIBLE);
                    viewHolder.mLeftLine.setVisibility(View.VISIBLE);
                    viewHolder.mBottomLine.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.mName.setVisibility(View.INVISIBLE);
                    viewHolder.mLeftLine.setVisibility(View.VISIBLE);
                    viewHolder.mBottomLine.setVisibility(View.VISIBLE);
                }
            }

            viewHolder.mName.setText(product.getName());
            viewHolder.mPrice.setText(product.getPrice());
            // -99999 is the sentinel set by the type 3 branch for goods without a money value. It
            // is exact in float, so the comparison with the double literal matches.
            if (product.getTotal() != -99999.00) {
                viewHolder.mMoney.setText("" + product.getTotal());
            } else {
                viewHolder.mMoney.setText("");
            }
            viewHolder.mNum.setText(product.getNum());
            viewHolder.mProfit.setText(product.getProfit());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holder for a group row; ButterKnife.inject fills the annotated fields from the inflated
         * row.
         */
        static class GroupHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.expandedImage)
            ImageView mExpandedImage;

            GroupHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        /**
         * Holder for a product row; getChildView toggles mName, mLeftLine and mBottomLine to draw
         * the name runs.
         */
        static class ChildHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.money)
            TextView mMoney;
            @InjectView(R.id.profit)
            TextView mProfit;
            @InjectView(R.id.leftLine)
            View mLeftLine;
            @InjectView(R.id.bottomLine)
            View mBottomLine;

            ChildHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    /**
     * Flat list of ranking entries that reuses the product child row layout. It hides the money,
     * quantity and line views and resizes the two column containers.
     */
    static class ProductAdapter2 extends BaseListAdapter<ProductAdapter2.VHolder> {


        /**
         * Colours here alternate by row position, unlike ProductAdapter, which alternates by name
         * run.
         */
        int[] color = SDApp.color;

        ProductAdapter2(Context context, List<LYBean> data) {
            super(context, data);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_pro_data_child;
        }

        @Override
        public void onBindViewHolder(VHolder holder, View convertview, int position) {
            // datas comes from BaseListAdapter, and its entries are cast to LYBean.
            LYBean bean = (LYBean) datas.get(position);
            holder.mChild.setBackgroundColor(color[position % 2]);
            // Columns are reused: mName holds the rank, mPrice the brand name, mNum the total
            // quantity (then hidden) and mProfit the gross profit.
            holder.mName.setText("  第 " + bean.getNum() + " 名 ");
            holder.mPrice.setText("    " + bean.getBrand_name());
            holder.mNum.setText("      " + bean.getTotalNum());
            holder.mProfit.setText(bean.getMaoli());
            // These views are hidden on every bind because the row layout is shared with
            // ProductAdapter, where they are shown.
            holder.mMoney.setVisibility(View.GONE);
            holder.mLeftLine.setVisibility(View.GONE);
            holder.mBottomLine.setVisibility(View.GONE);
            holder.mNum.setVisibility(View.GONE);
            // The name column gets 28/64 of the width, with the integer division done first. For
            // width 1080, 1080 / 64 = 16 and 16 * 28 = 448, leaving 632 for the rest, where the
            // exact share would be 472.5.
            int w = width / 64 * 28;
            holder.name_rl.setLayoutParams(new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT));
            // Padding values are in pixels.
            holder.name_rl.setPadding(10, 15, 10, 15);
            holder.other_rl.setLayoutParams(new LinearLayout.LayoutParams(width - w, LinearLayout.LayoutParams.MATCH_PARENT));


        }

        @Override
        public VHolder onCreatViewHolder(View view) {
            return new VHolder(view);
        }

        /**
         * Holder with the child row's views plus the two RelativeLayout column containers whose
         * widths onBindViewHolder sets.
         */
        static class VHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.name_rl_boss)
            RelativeLayout name_rl;
            @InjectView(R.id.other_rl_boss)
            RelativeLayout other_rl;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.money)
            TextView mMoney;
            @InjectView(R.id.profit)
            TextView mProfit;
            @InjectView(R.id.leftLine)
            View mLeftLine;
            @InjectView(R.id.bottomLine)
            View mBottomLine;

            public VHolder(View view) {
                super(view);
            }
        }


    }

    /**
     * One ranking entry from the type 2 reply. num is the rank shown in the name column, brand_id
     * and brand_name go to the detail screen on tap, and maoli fills the profit column.
     */
    static class LYBean {

        private String brand_id;
        private String brand_name;
        private String totalNum;
        private String maoli;
        private int num;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }


        public void setMaoli(String maoli) {
            this.maoli = maoli;
        }

        public void setNum(int num) {
            this.num = num;
        }


        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getTotalNum() {
            return totalNum;
        }


        public String getMaoli() {
            return maoli;
        }

        public int getNum() {
            return num;
        }


    }


    /**
     * Sales reply for type 1: code 200 marks success, msg is shown otherwise, and list holds the
     * brands. goodsLirun and chenlieMoney are exposed as getLr and getCl.
     */
    static class SaleInfoTodayBean {
        private String msg;
        private String goodsLirun;

        private String chenlieMoney;

        public String getLr() {
            return goodsLirun;
        }

        public void setLr(String goodsLirun) {
            this.goodsLirun = goodsLirun;
        }


        public String getCl() {
            return chenlieMoney;
        }

        public void setCl(String chenlieMoney) {
            this.chenlieMoney = chenlieMoney;
        }


        private int code;
        private List<ListEntity> list;


        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }

        public List<ListEntity> getList() {
            return list;
        }
    }

    /**
     * One brand in the sales reply. brandtotalmoney is used as the group total text without
     * recalculation, and goods become product rows.
     */
    public static class ListEntity {


        private String brand_id;
        private String brand_name;
        private String brandtotalmoney;
        private List<GoodsEntity> goods;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBrandtotalmoney(String brandtotalmoney) {
            this.brandtotalmoney = brandtotalmoney;
        }

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrandtotalmoney() {
            return brandtotalmoney;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        /**
         * One sold good. good_name, singleprice, num, maoli and totalmoney feed a BossProduct in
         * the type 1 branch, where totalmoney must parse as a float.
         */
        public static class GoodsEntity {
            private String good_name;
            private String unit_name;
            private String singleprice;
            private String num;
            private String totalmoney;
            private String maoli;

            private Boolean isSing = false;   //是否是单个
            private Boolean isFirst = true;     //是否是1级
            private Boolean isEnd = false;      //是否 末级
            public int index = 0;               //item 位置标识


            public void setIndex(int index) {
                this.index = index;
            }

            public int getIndex() {
                return index;
            }

            public void setIsFirst(Boolean isFirst) {
                this.isFirst = isFirst;
            }

            public Boolean getIsFirst() {
                return isFirst;
            }

            public void setIsEnd(Boolean isEnd) {
                this.isEnd = isEnd;
            }

            public Boolean getIsEnd() {
                return isEnd;
            }

            public void setIsSing(Boolean isSing) {
                this.isSing = isSing;
            }

            public Boolean getIsSing() {
                return isSing;
            }


            public void setGood_name(String goods_name) {
                this.good_name = goods_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public void setSingleprice(String singleprice) {
                this.singleprice = singleprice;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setTotalmoney(String totalmoney) {
                this.totalmoney = totalmoney;
            }

            public void setMaoli(String maoli) {
                this.maoli = maoli;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public String getSingleprice() {
                return singleprice;
            }

            public String getNum() {
                return num;
            }

            public String getTotalmoney() {
                return totalmoney;
            }

            public String getMaoli() {
                return maoli;
            }
        }
    }

}
