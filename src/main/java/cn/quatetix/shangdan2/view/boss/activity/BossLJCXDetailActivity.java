/*
 * Shows one promotion of one shop: a header of text fields filled from the two Parcelables passed
 * in the Intent, and below it a list of sale records fetched over the network. initView fills the
 * header, attaches an empty adapter and then calls getListData. The callback of getListData swaps
 * the parsed records into the adapter and hides the progress bar. Records are parsed into
 * ItemBean, and the adapter's rows read only ItemBean getters, so its data list must hold ItemBean
 * objects.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.LjcxActive;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BossLJCXDetailActivity extends BaseActivity {

    @InjectView(R.id.shopName)
    TextView      shopName;
    @InjectView(R.id.content)
    TextView      content;
    @InjectView(R.id.time)
    TextView      time;
    @InjectView(R.id.type)
    TextView      type;
    @InjectView(R.id.num)
    TextView      num;
    @InjectView(R.id.staff)
    TextView      staff;
    @InjectView(R.id.list)
    ListView      listView;
    /**
     * The promotion and the shop are read from the Intent extras "act" and "shop" in initView.
     * getListData reads their ids and dates, so both must be set before it runs.
     */
    LjcxActive    active;
    Shop          shop;
    LJCXAdapter   adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_ljcx_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        // Both extras are required: a missing one leaves the field null, and the calls just below
        // then throw.
        active = getIntent().getParcelableExtra("act");
        shop = getIntent().getParcelableExtra("shop");
        initActionBar(active.getName());
        shopName.setText("店铺名称： " + shop.getName());
        content.setText("活动政策： " + active.getName());
        time.setText("活动日期： " + active.getStartTime() + "~" + active.getEndTime());
        num.setText("已售数量： " + active.getSalenum());
        staff.setText("业务人员： " + active.getStaff_name());
        // The type row is not used on this screen, so it is hidden instead of filled.
        type.setVisibility(View.GONE);
        // The adapter starts empty so the list is attached before the request returns; getListData
        // later replaces its data.
        adapter = new LJCXAdapter(context, new ArrayList());
        listView.setAdapter(adapter);
        getListData();
    }

    private void getListData() {
        // The promotion id is passed as a string. Its start and end times bound the records
        // requested for this shop.
        NetApi.getLjcxitem(context, shop.getId(), active.getId() + "", active.getStartTime(), active.getEndTime(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The TypeToken carries the generic element type, so the result is parsed as a
                // list of ItemBean rather than of untyped objects.
                ArrayList<ItemBean> items = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ItemBean>>() {
                });
                // A null or empty result leaves the adapter empty and only shows a toast.
                if (items != null && items.size() > 0) {
                    adapter.changeData(items);
                    // This is called after changeData, so it works on the newly bound rows.
                    setListViewHeightBasedOnChildren(listView);
                } else {
                    showToast("暂无活动");
                }
            }

            @Override
            public void onFinish() {
                // Hides the spinner that initView made visible.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    static class LJCXAdapter extends BaseListAdapter<LJCXAdapter.ViewHolder> {

        public LJCXAdapter(Context context, List datas) {
            super(context, datas);
        }

        // alternating row background colors
        int color[] = new int[]{0xffe6e6e6, 0xfffafafa};

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_ljcx_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The raw list is cast one row at a time, so any element that is not an ItemBean
            // throws here.
            ItemBean item = (ItemBean) datas.get(position);
            // position % 2 picks the shade: rows 0, 2 and 4 get 0xffe6e6e6, and rows 1 and 3 get
            // 0xfffafafa.
            holder.child.setBackgroundColor(color[position % 2]);
            holder.time.setText(item.getAddtime());
            holder.staff.setText(item.getStaff_name());
            holder.product.setText(item.getGood_name());
            // Number and unit are joined with no separator, so "12" and "kg" show as "12kg". A
            // null part shows as the text null.
            holder.num.setText(item.getNumber() + item.getUnit_name());
        }

        /**
         * The ViewHolder injector assigns these fields from views inside one row.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)
            TextView       time;
            @InjectView(R.id.staff)
            TextView       staff;
            @InjectView(R.id.product)
            TextView       product;
            @InjectView(R.id.num)
            TextView       num;
            @InjectView(R.id.child)
            LinearLayout   child;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    static class LJCXItem {
        String time;
        String staff;
        String product;
        String num;

        public LJCXItem() {
        }

        public LJCXItem(String time, String staff, String product, String num) {
            this.time = time;
            this.staff = staff;
            this.product = product;
            this.num = num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * One sale record from the response array. Every field is a String, so number is displayed
     * exactly as sent and never parsed.
     */
    static class ItemBean {

        private String addtime;
        private String staff_name;
        private String good_name;
        private String number;
        private String unit_name;

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getNumber() {
            return number;
        }

        public String getUnit_name() {
            return unit_name;
        }
    }
}
