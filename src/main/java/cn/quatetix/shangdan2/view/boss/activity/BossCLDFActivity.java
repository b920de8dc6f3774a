/*
 * Screen that lists records for one shop and opens an order's detail when a row is tapped.
 * initView reads the Shop from the launching intent, sets up an adapter and click listener, and
 * then calls getList. getList sends one asynchronous request keyed by the company id and the shop
 * id. It checks the reply's error code and either hands the parsed rows to the adapter or shows
 * the server's message. The nested classes describe the adapter's row holder and the JSON shapes
 * of the reply and of each row.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.SaleOrderDetailActivity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 陈列兑付
 */
public class BossCLDFActivity extends BaseActivity {

    /**
     * Package-private, not private, so that the generated injector in this package can assign it.
     */
    @InjectView(R.id.listView)
    ListView listView;

    /**
     * Must arrive as a Parcelable extra under "shop", because getList reads its id to build the
     * request.
     */
    Shop shop;

    private CLDFAdapter adapter;
    private ArrayList<CLDF> datas;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_cldf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The progress bar stays visible until the request's onFinish callback hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("陈列兑付");
        datas = new ArrayList<>();
        adapter = new CLDFAdapter(context, datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the datas list handed to the adapter when it was
                // built.
                CLDF cldf = datas.get(position);
                Intent intent = new Intent(context, SaleOrderDetailActivity.class);
                // The order code and the total are passed as strings under the "orderId" and
                // "total" keys of the detail screen's intent.
                intent.putExtra("orderId", cldf.getOrderId());
                intent.putExtra("total", cldf.getTotal());
                startActivity(intent);
            }
        });
        // Called last, after the adapter is attached, because the success callback writes into
        // that adapter.
        getList();
    }

    private void getList() {
        NetApi.getCLDFList(context, SDApp.getCompanyId(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice: first as BaseResp to read the error code, and again as
                // CLDFResp only when the code is -1, which this method treats as success.
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    CLDFResp resp = JsonUtil.fromJson(responseInfo.result, CLDFResp.class);
                    adapter.changeData(resp.getCldfs());
                } else {
                    // For any other error code, the server's message is shown and the list is left
                    // as it was.
                    showToast(baseResp.getMsg());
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action bar's home button closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Uses the generic list adapter base: it inflates boss_item_cldf for each row and fills the
     * holder from the CLDF at that position.
     */
    static class CLDFAdapter extends BaseListAdapter<CLDFAdapter.ViewHolder> {

        public CLDFAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_cldf;
        }

        @Override
        public ViewHolder onCreatViewHolder(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The cast is needed because the constructor takes a raw List; every item must be a
            // CLDF.
            CLDF cldf = (CLDF) datas.get(position);
            holder.orderId.setText(cldf.getOrderId());
            holder.staff.setText(cldf.getStaff());
            holder.time.setText(cldf.getTime());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.orderId)
            TextView orderId;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.staff)
            TextView staff;

            public ViewHolder(View convertView) {
                super(convertView);
            }
        }
    }

    /**
     * Reply shape whose "data" array is read into CLDF rows, on top of the error code and message
     * inherited from BaseResp.
     */
    static class CLDFResp extends BaseResp {
        @SerializedName("data")
        ArrayList<CLDF> cldfs;

        public ArrayList<CLDF> getCldfs() {
            return cldfs;
        }

        public void setCldfs(ArrayList<CLDF> cldfs) {
            this.cldfs = cldfs;
        }
    }

    /**
     * One row of the reply. Gson fills it from the keys order_code, time, staff_name and total,
     * and all four are kept as strings.
     */
    static class CLDF {
        @SerializedName("order_code")
        String orderId;
        @SerializedName("time")
        String time;
        @SerializedName("staff_name")
        String staff;
        @SerializedName("total")
        String total;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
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

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
