/*
 * Shows one brand's product figures for a time range as an expandable list: the group row carries
 * a summed total and the child rows list each product. newInstance packs name, brand_id, startTime
 * and endTime into the arguments. initView creates a list shared by the fragment and
 * ProductAdapter, wraps the adapter for the floating-group list view, and calls refreshDataByStaff
 * with those arguments. The response is parsed into LyDetailBean and turned into one BossBrand
 * holding BossProduct rows, which is pushed to the adapter before the group is expanded. fetchData
 * is a second path that groups a ProResp's products by the brand looked up in DBHelper.
 */
package cn.quatetix.shangdan2.view.boss.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragment;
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
import cn.quatetix.shangdan2.util.L;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BossLirunDetailFragment extends BaseFragment {


    @InjectView(R.id.list)
    FloatingGroupExpandableListView mList;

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
     * productAdapter and brands are both set in initView. The adapter keeps a reference to this
     * same list, so clearing or adding here is what the list view sees after notifyDataSetChanged.
     */
    ProductAdapter productAdapter;
    ArrayList<BossBrand> brands;
    int types;

    /**
     * Arguments are read back in initView, and name is read again on each successful response, so
     * the fragment needs these arguments set before it is shown.
     */
    public static BossLirunDetailFragment newInstance(String brand_id, String startTime, String endTime, String name) {
        BossLirunDetailFragment fragment = new BossLirunDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("brand_id", brand_id);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_fragment_pro_data;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        brands = new ArrayList<>();
        productAdapter = new ProductAdapter(getActivity(), brands);
        WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(productAdapter);
        mList.setAdapter(wrapperAdapter);
        total.setVisibility(View.VISIBLE);
        // The request starts as soon as the view is set up; until it answers, the adapter's list
        // is empty and no groups are shown.
        refreshDataByStaff(getArguments().getString("brand_id"), getArguments().getString("startTime"), getArguments().getString("endTime"));
    }


    /**
     * Builds brand groups from a ProResp; a response whose pros list is null is ignored and leaves
     * the current rows untouched.
     */
    public void fetchData(ProResp resp) {

        if (resp.getPros() != null) {
            final ArrayList<BossProduct> products = resp.getPros();
            SimpleTask<ArrayList<BossBrand>> task = new SimpleTask<ArrayList<BossBrand>>() {
                @Override
                protected ArrayList<BossBrand> doInBackground() {
                    // This local list shadows the brands field, so grouping works on a fresh list
                    // and the shared one changes only in onPostExecute.
                    ArrayList<BossBrand> brands = new ArrayList<>();
                    HashMap<BossBrand, ArrayList<BossProduct>> proMaps = new HashMap<>();
                    for (BossProduct pro : products) {
                        // Products whose brand id has no DBHelper entry are skipped and appear in
                        // no group.
                        Brand b = DBHelper.getBrandById(pro.getBrandId());
                        if (b != null) {
                            // A new BossBrand is made for each product. Finding an existing group
                            // in both the list and the map therefore relies on equals and hashCode
                            // treating brands with the same id and name as equal; otherwise each
                            // product would get its own group.
                            BossBrand brand = new BossBrand();
                            brand.setId(b.getId());
                            brand.setName(b.getName());
                            if (!brands.contains(brand)) {
                                brands.add(brand);
                                proMaps.put(brand, new ArrayList<BossProduct>());
                            }
                            // The lookup uses the freshly built brand as key, so it finds the list
                            // stored under the first equal brand.
                            proMaps.get(brand).add(pro);
                        }
                    }
                    for (BossBrand brand : brands) {
                        // The group total sums each product's getTotal as a float; for example,
                        // 12.5 and 7.25 give 19.75, printed as "19.75".
                        float total = 0;
                        for (BossProduct pro : proMaps.get(brand)) {
                            total += pro.getTotal();
                        }
                        // The pattern "##0.00" always prints at least one integer digit, so 0
                        // gives "0.00" and 0.5 gives "0.50"; the next check only covers ".00".
                        DecimalFormat df = new DecimalFormat("##0.00");
                        String tt = df.format(total);
                        if (tt.equals(".00")) {
                            tt = "0.00";
                        }
                        L.d("tt->" + tt);
                        brand.setTotal(tt);
                        // Products stay in response order within each group, and groups appear in
                        // the order their brand is first seen.
                        brand.setProducts(proMaps.get(brand).toArray(new BossProduct[0]));
                    }
                    return brands;
                }

                @Override
                protected void onPostExecute(ArrayList<BossBrand> bossBrands) {
                    // Copying into the field list, rather than replacing it, keeps the adapter
                    // pointing at the same instance.
                    brands.clear();
                    brands.addAll(bossBrands);
                    productAdapter.Setdata(brands);
                    productAdapter.notifyDataSetChanged();
                }
            };
            task.execute();
        }
    }

    /**
     * Requests the detail for one brand and time range and, on success, rebuilds the single group;
     * brand_id is only sent with the request, never stored.
     */
    public void refreshDataByStaff(String brand_id, String start_time, String end_time) {

        NetApi.getBosslirunpmDetail(getActivity(), brand_id, start_time, end_time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LyDetailBean baseResp = JsonUtil.fromJson(responseInfo.result, LyDetailBean.class);
                // The shared list is emptied before the response code is checked, so every reply
                // with a parsed body starts from no groups.
                brands.clear();
                if (baseResp != null) {
                    if (baseResp.getCode() == 200) {
                        ArrayList<LyDetailBean.GoodsEntity> list = (ArrayList<LyDetailBean.GoodsEntity>) baseResp.getList().getGoods();
                        BossBrand brand = new BossBrand();
                        brand.setId("");
                        // The group takes the name argument; if there is no name argument, the
                        // concatenation yields the text null.
                        brand.setName("" + getArguments().get("name"));
                        // One BossProduct is made per goods entry, in response order, so rows with
                        // equal names stay adjacent only if the server sends them together.
                        BossProduct[] bpro = new BossProduct[list.size()];
                        Double totl = 0.0;
                        for (int i = 0; i < list.size(); i++) {
                            LyDetailBean.GoodsEntity g = list.get(i);
                            // A totalmoney or maoli that is null or not a number makes the parse
                            // throw inside onSuccess.
                            bpro[i] = new BossProduct("1", "2", g.getGood_name(), g.getSingleprice(), g.getNum(), g.getMaoli(), Float.parseFloat(g.getTotalmoney()));
                            // The group total here sums maoli rather than totalmoney, as a double;
                            // "2.5" and "1.25" give 3.75, formatted as "3.75".
                            totl += Double.parseDouble(g.getMaoli());
                        }
                        brand.setProducts(bpro);
                        DecimalFormat df = new DecimalFormat("##0.00");
                        String tt = df.format(totl);
                        if (tt.equals(".00")) {
                            tt = "0.00";
                        }
                        L.d("tt->" + tt);
                        brand.setTotal(tt);
                        brands.add(brand);
                        productAdapter.Setdata(brands);
                        productAdapter.notifyDataSetChanged();
                        // Exactly one group exists at this point, so group 0 is always valid to
                        // expand.
                        mList.expandGroup(0);
                    } else {
                        showToast(baseResp.getMsg());
                    }
                } else {
                    // A body that fails to parse into LyDetailBean ends here with a toast and
                    // leaves the list empty.
                    showToast("请保证网络畅通");
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // This path does not clear the shared list, so rows from an earlier load stay in
                // place.
                showToast(error.errorMsg);
            }
        });


    }

    /**
     * Response type for fetchData, reading the products from the JSON key data.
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
     * Shape of the detail response: a code that must be 200 for success, a message shown
     * otherwise, and list.goods with one entry per product, all figures as strings.
     */
    static class LyDetailBean {

        private ListEntity list;
        private String msg;
        private int code;

        public void setList(ListEntity list) {
            this.list = list;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public ListEntity getList() {
            return list;
        }

        public String getMsg() {
            return msg;
        }

        public int getCode() {
            return code;
        }

        public static class ListEntity {
            private List<GoodsEntity> goods;

            public void setGoods(List<GoodsEntity> goods) {
                this.goods = goods;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }
        }

        /**
         * All amounts arrive as strings; only totalmoney and maoli are parsed, while singleprice
         * and num are passed through as text.
         */
        public static class GoodsEntity {

            private String good_name;
            private String unit_name;
            private String singleprice;
            private String num;
            private String totalmoney;
            private String maoli;

            public void setGood_name(String good_name) {
                this.good_name = good_name;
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

    /**
     * Two-level adapter over BossBrand groups and their BossProduct arrays. Setdata swaps the
     * list, and callers must call notifyDataSetChanged afterwards for the view to refresh.
     */
    static class ProductAdapter extends BaseExpandableListAdapter {
        Context context;
        ArrayList<BossBrand> brands;
        LayoutInflater inflater;

        public ProductAdapter(Context context, ArrayList<BossBrand> brands) {
            this.context = context;
            this.brands = brands;
            inflater = LayoutInflater.from(context);
        }

        public void Setdata(ArrayList<BossBrand> brands) {
            this.brands = brands;
        }


        @Override
        public int getGroupCount() {
            // A null list counts as no groups; each brand's products array must be set, since its
            // length is read without a check.
            return brands == null ? 0 : brands.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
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
         * Every group and child reports id 0 and hasStableIds is false, so the list view cannot
         * tell rows apart by id.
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
            // Views are recycled through the tag: a fresh row gets a new holder stored on it, and
            // a reused row gets its holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.boss_item_pro_data_group, null);
                viewHolder = new GroupHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupHolder) convertView.getTag();
            }

            viewHolder.mName.setText(brand.getName());
            viewHolder.mTotal.setText("共计 " + brand.getTotal() + "元");
            // The arrow icon follows isExpanded, so it flips each time the group is opened or
            // closed.
            int iconRes = isExpanded ? R.drawable.list_open : R.drawable.list_close;
            viewHolder.mExpandedImage.setImageResource(iconRes);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            BossBrand brand = brands.get(groupPosition);
            // The flags isSingle, index, isFirst and isEnd are written on the BossProduct objects
            // themselves, so they persist between bindings.
            BossProduct product = brand.getProducts()[childPosition];
            ChildHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.boss_item_pro_data_child, null);
                viewHolder = new ChildHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChildHolder) convertView.getTag();
            }

            // Rows with the same product name as the previous row are grouped and share a background colour
            if (childPosition - 1 >= 0) {
                // index is copied from the previous row's stored value, so names A, A, B give
                // indexes n, n, n+1 and the colour changes only when the name does. The first row
                // keeps whatever index it already had.
                BossProduct temp = brand.getProducts()[childPosition - 1];
                if (product.getName().equals(temp.getName())) {
                    product.isSingle = false;
                    product.index = temp.index;
                    product.isFirst = false;
                } else {
                    product.index = temp.index + 1;
                    product.isFirst = true;
                }
            }

            // Looking ahead decides whether this row ends its run. In A, A, B the second A gets
            // isEnd true; B has no next row, so its isEnd is left as it was.
            if (childPosition + 1 < brand.getProducts().length) {
                BossProduct temp = brand.getProducts()[childPosition + 1];
                if (product.getName().equals(temp.getName())) {
                    product.isSingle = false;
                    product.isEnd = false;
                } else {
                    product.isEnd = true;
                }
            }
            // The parity of index picks one of the two colours in color, alternating between runs
            // of equal names.
            viewHolder.mChild.setBackgroundColor(color[product.index % 2]);
            // A row that is not single always shows the left line. Among such rows, one flagged
            // isFirst shows the name and a bottom line, an isEnd row hides both, and a middle row
            // hides the name but keeps the bottom line. A single row shows only its name.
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
            // getTotal is numeric, hence the concatenation with an empty string; the other fields
            // are set as they come.
            viewHolder.mMoney.setText(product.getTotal() + "");
            viewHolder.mNum.setText(product.getNum());
            viewHolder.mProfit.setText(product.getProfit());

            return convertView;
        }

        int[] color = {0xffe6e6e6, 0xfffafafa};

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds a group row's views; the constructor fills them through ButterKnife from the
         * matching injector.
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
         * Holds a child row's views, including the two line Views that getChildView toggles
         * according to the row's place in its run.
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
}
