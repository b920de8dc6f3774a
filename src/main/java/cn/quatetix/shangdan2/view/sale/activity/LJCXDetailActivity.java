/*
 * Shows one LjcxActive handed over in the intent. A header of shop, content, dates and
 * sold/cumulative counts is filled from it, then a detail list is requested from
 * NetApi.getLeijiDetail. The JSON reply is parsed into LJCXItem rows and handed to LJCXAdapter,
 * which draws each row in alternating colours. Order matters in initView: the adapter is attached
 * to the ListView before the request starts, so a reply always has a target.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.LjcxActive;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LJCXDetailActivity extends BaseActivity {
    LJCXAdapter adapter;
    LjcxActive active;
    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.actName)
    TextView actName;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.type)
    TextView type;
    @InjectView(R.id.num)
    TextView num;
    @InjectView(R.id.num_leiji)
    TextView num_leiji;
    @InjectView(R.id.list)
    ListView listView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ljcx_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("累计促销");
        // Starts with an empty list, so the ListView has an adapter before any data arrives.
        // changeData replaces its contents later.
        adapter = new LJCXAdapter(context, new ArrayList());
        listView.setAdapter(adapter);
        // The intent must carry a Parcelable under "act". Without one, active is null and the next
        // line throws.
        active = getIntent().getParcelableExtra("act");
        shopName.setText("店铺名称：" + active.getShopName());
        actName.setText("活动政策：" + active.getContent());
        time.setText("活动日期：" + active.getStartTime() + "~" + active.getEndTime());
        type.setText("活动类型：" + active.getTypeName());
        // tem is the number of whole acnum-sized batches in salenum, found by integer division. It
        // stays 0 when acnum is 0, which avoids dividing by zero.
        int tem = 0;
        if (Integer.parseInt(active.getAcnum()) != 0) {
            tem = Integer.parseInt(active.getSalenum()) / Integer.parseInt(active.getAcnum());
        }
        // Worked example: salenum 25, acnum 10, cxnum 2 gives tem 2. The label then reads "25/4"
        // (sold versus cxnum times tem).
        num.setText("已售数量：" + active.getSalenum() + "/" + Integer.parseInt(active.getCxnum()) * tem + "(销售/促销)");
        // The remainder shows progress toward the next batch. With salenum 25 and acnum 10 it
        // reads "5/10". When acnum is "0" the label is left as the layout set it.
        if (!active.getAcnum().equals("0")) {
            num_leiji.setText("累计数量：" + (Integer.parseInt(active.getSalenum()) % Integer.parseInt(active.getAcnum())) + "/" + active.getAcnum() + "(累计数/活动数)");
        }
        // The type text is filled above but the view is hidden, so it never shows.
        type.setVisibility(View.GONE);
        getListInfo();
    }

    private void getListInfo() {
        // Sends the shop id, the activity id as a string and the activity's start and end time
        // values. The reply arrives through the callback below.
        NetApi.getLeijiDetail(context, active.getShopId(), active.getId() + "", active.getStartTimeLine(), active.getEndTimeLine(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The TypeToken lets Gson build a typed ArrayList<LJCXItem> from the reply. When
                // parsing yields null, the adapter keeps its current rows.
                ArrayList<LJCXItem> list = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<LJCXItem>>() {
                });
                if (list != null) {
                    int tem = 0;
                    for (LJCXItem ljcxItem : list) {
                        tem += ljcxItem.getNum();
                    }
                    adapter.changeData(list);
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // On failure only a toast with the error message appears; the list keeps whatever
                // it held.
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapts LJCXItem rows to item_ljcx_detail. datas holds LJCXItem objects, which
     * onBindViewHolder casts back.
     */
    static class LJCXAdapter extends BaseListAdapter<LJCXAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public LJCXAdapter(Context mContext, List datas) {
            super(mContext, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_ljcx_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ViewHolder mViewHolder, View convertview, int position) {
            // Alternates row backgrounds: position 3 gives 3 % 2 = 1 and uses color[1].
            // SDApp.color therefore needs at least two entries.
            mViewHolder.child.setBackgroundColor(color[position % 2]);
            LJCXItem item = (LJCXItem) datas.get(position);
            mViewHolder.time.setText(item.getTime());
            mViewHolder.staff.setText(item.getStaff());
            mViewHolder.product.setText(item.getProduct());
            // The int count and the unit are joined directly, so 3 with its unit string shows as
            // "3" followed by that unit, with no space.
            mViewHolder.num.setText(item.getNum() + item.getUnit());
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.staff)
            TextView staff;
            @InjectView(R.id.product)
            TextView product;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * One row of the detail reply. Gson fills it through the SerializedName keys, so renaming a
     * Java field does not change the JSON key it reads.
     */
    static class LJCXItem {
        @SerializedName("addtime")
        String time;
        @SerializedName("staff_name")
        String staff;
        @SerializedName("good_name")
        String product;
        @SerializedName("number")
        int num;
        @SerializedName("unit_name")
        String unit;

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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
