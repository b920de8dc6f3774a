/*
 * Lists pending stock receipts fetched from the server and opens a detail screen for the tapped
 * entry. initView wires the adapter to datas, sets the click handler and requests the list; a
 * successful response replaces the adapter's data through changeData. When the detail screen
 * returns RESULT_OK, the entry with the matching time is removed, a toast reports whether it was
 * confirmed or cancelled, and the screen closes once no entries remain.
 */
package cn.quatetix.shangdan2.view.sale.activity;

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
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StockSureActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.nullData)
    TextView mNullData;
    private SureAdapter adapter;
    /**
     * List the adapter is constructed with; the click handler and onActivityResult read entries
     * from it by position and remove them by time.
     */
    private ArrayList<StockSure> datas;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stock_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("待确认收货");
        datas = new ArrayList<>();
        adapter = new SureAdapter(context, datas);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, StockSureDetailActivity.class);
                // The apply_code goes to the detail screen as "id", and the time is passed as well
                // so the result can name which entry to drop.
                intent.putExtra("id", datas.get(position).getId());
                intent.putExtra("time", datas.get(position).getTime());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Request code 1 is not checked on return; onActivityResult reacts to any
                // RESULT_OK.
                startActivityForResult(intent, 1);
            }
        });
        NetApi.getStockSureList(context, SDApp.getCompanyId(), SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is parsed twice: first as BaseResp to read the error code, then, only
                // on -1, as StockSureResp to get the data array.
                BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (baseResp.getError() == -1) {
                    StockSureResp resp = JsonUtil.fromJson(responseInfo.result, StockSureResp.class);
                    adapter.changeData(resp.getList());
                } else {
                    showToast(baseResp.getMsg());
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            String time = data.getStringExtra("time");
            int type = data.getIntExtra("type", 0);
            // Entries are matched by time, not by id, so the first entry whose time equals the
            // returned one is removed.
            for (StockSure sure : datas) {
                if (sure.getTime().equals(time)) {
                    datas.remove(sure);
                    // A missing "type" extra defaults to 0 and is reported as confirmed.
                    if (type == 0) {
                        showToast("已确认收货");
                    } else {
                        showToast("已取消收货");
                    }
                    // Leaving the loop right after the removal is required, because continuing a
                    // for-each over an ArrayList after removing from it throws
                    // ConcurrentModificationException.
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // With two entries, confirming one leaves one and the screen stays; confirming the
            // last leaves zero and the screen finishes.
            if (adapter.getData().size() == 0) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One pending receipt as sent by the server: its time and its apply_code, which getId returns.
     */
    static class StockSure {
        @SerializedName("time")
        String time;
        @SerializedName("apply_code")
        String id;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Same error and message fields as BaseResp, plus the entries under "data".
     */
    static class StockSureResp extends BaseResp {
        @SerializedName("data")
        ArrayList<StockSure> list;

        public ArrayList<StockSure> getList() {
            return list;
        }

        public void setList(ArrayList<StockSure> list) {
            this.list = list;
        }
    }

    /**
     * Static, so it holds no reference to the activity; each row shows only the entry's time.
     */
    static class SureAdapter extends BaseListAdapter<SureAdapter.ViewHolder> {
        public SureAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_stock_sure;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            StockSure sure = (StockSure) datas.get(position);
            holder.mTime.setText(sure.getTime());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            public ViewHolder(View view) {
                super(view);
            }

            @InjectView(R.id.time)
            TextView mTime;
        }

    }


}
