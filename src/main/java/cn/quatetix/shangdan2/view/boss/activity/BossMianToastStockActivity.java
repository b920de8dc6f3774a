/*
 * Shows the stock-warning list. initView builds an empty row list and adapter, then getData sends
 * one request while the progress spinner is visible. The response is parsed into LDStockBean, and
 * its DataEntity rows either replace the activity's list (page 1) or are appended to it. The
 * result is then pushed into OutletsAdatper through changeData. The adapter reads rows from the
 * activity's list field, so that field is state shared between the network callback and row
 * binding.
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
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;

import java.util.ArrayList;
import java.util.List;

//库存预警
public class BossMianToastStockActivity extends BaseActivity {
    @InjectView(R.id.shopoutlets_list)
    ListView mList;
    @InjectView(R.id.ll_sheqian)
    LinearLayout ll_sheqian;
    String title = "";
    int type = -1;
    /**
     * page 1 means a replacing load and higher values an appending one. The callbacks lower it
     * when a later page comes back empty or fails.
     */
    int page = 1;
    /**
     * Shared row list: getData may swap this reference for the response's list, and
     * onBindViewHolder reads rows from it by position.
     */
    ArrayList<DataEntity> list;
    OutletsAdatper adatper;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_yujing_stock;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The spinner stays visible until onFinish hides it. Without a network connection no
        // request is sent, so getData hides it at once.
        mProgressBar.setVisibility(View.VISIBLE);
        title = "库存预警";
        initActionBar(title);
        list = new ArrayList<>();
        // The adapter starts on the same empty list object and later receives each new list
        // through changeData.
        adatper = new OutletsAdatper(context, list);
        mList.setAdapter(adatper);
        getData();


    }

    /**
     * Without a connection it shows a toast and hides the spinner. With one it sends a single
     * request, and all changes to list and page happen in the callbacks.
     */
    private void getData() {
        if (Network.isNetworkConnected(context)) {
            NetApi.getYujingInfoStock(context, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LDStockBean baseResp = JsonUtil.fromJson(responseInfo.result, LDStockBean.class);
                    // Only code 200 counts as success. A null bean (an unparseable body) or any
                    // other code leaves the rows unchanged, and only a non-null bean shows its
                    // msg.
                    if (baseResp != null && baseResp.getCode() == 200) {
                        if (baseResp.getData() != null && baseResp.getData().size() > 0) {
                            if (page == 1) {//刷新
                                // A first page replaces the rows outright. The cast expects the
                                // parsed list to be an ArrayList; any other List type throws
                                // ClassCastException.
                                list = (ArrayList<DataEntity>) baseResp.getData();
                            } else {//追加
                                list.addAll(baseResp.getData());
                            }
                        } else {
                            if (page == 1) {
                                showToast("暂无数据");
                            } else {
                                showToast("当前为最后一页");
                                // On a later page an empty answer keeps the rows already shown and
                                // moves page back by one.
                                page--;
                            }
                        }
                    } else {
                        if (baseResp != null)
                            showToast(baseResp.getMsg());
                    }
                    // Runs for every parsed response, even when nothing changed, so the adapter
                    // always ends up on the current list reference.
                    adatper.changeData(list);
                }

                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(HttpException error) {
                    showToast(error.errorMsg);
                    // A failure keeps the rows. page is lowered only while above 1, so a failed
                    // first load leaves it at 1.
                    if (page > 1) {
                        page--;
                    }
                }
            });
        } else {
            showToast("请保证网络畅通");
            mProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Binds each warning row from the activity's list field by position. Rows alternate between
     * the first two SDApp.color entries.
     */
    class OutletsAdatper extends BaseListAdapter<OutletsAdatper.ViewHolder> {
        int[] color = SDApp.color;

        public OutletsAdatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_boss_yujing_stock;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            DataEntity b = list.get(position);
            // (position + 1) % 2 starts the stripes on the second colour: position 0 uses
            // color[1], position 1 uses color[0], and position 2 uses color[1] again.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            // Concatenating with an empty string turns a null field into the text "null" instead
            // of throwing.
            holder.mStock.setText("" + b.getRepertory_name());
            holder.mPro.setText("" + b.getG_name());
            holder.mNum.setText("" + b.getSmall_stock());
            String t = "";
            // Only a type of "1" gets the abnormal-stock label. Any other value, including null,
            // leaves the type column empty.
            if("1".equals(b.getType())){
                t = "库存异常";
            }
            holder.mType.setText("" + t);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_stock_name)
            TextView mStock;
            @InjectView(R.id.tv_pro_name)
            TextView mPro;
            @InjectView(R.id.tv_stock_num)
            TextView mNum;
            @InjectView(R.id.tv_type_name)
            TextView mType;

            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Response envelope: code 200 means success, msg is toasted for other codes, and data holds
     * the warning rows.
     */
    class LDStockBean {

        /**
         * status : true
         * code : 200
         * msg : 查询成功
         * data : [{"stock_id":1,"g_name":"10吸","repertory_name":"总仓库","small_stock":3,"brand_id":1},{"stock_id":2,"g_name":"10吸","repertory_name":"xiaoshouc","small_stock":2,"brand_id":2}]
         */

        private boolean status;
        private int code;
        private String msg;
        private List<DataEntity> data;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public boolean getStatus() {
            return status;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataEntity> getData() {
            return data;
        }
    }

    /**
     * One warning row. The adapter shows repertory_name, g_name, small_stock and type; stock_id
     * and brand_id are not displayed.
     */
    public class DataEntity {
        /**
         * stock_id : 1
         * g_name : 10吸
         * repertory_name : 总仓库
         * small_stock : 3
         * brand_id : 1
         */

        private String stock_id;
        private String g_name;
        private String repertory_name;
        private String small_stock;
        private String brand_id;
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStock_id(String stock_id) {
            this.stock_id = stock_id;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public void setRepertory_name(String repertory_name) {
            this.repertory_name = repertory_name;
        }

        public void setSmall_stock(String small_stock) {
            this.small_stock = small_stock;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getStock_id() {
            return stock_id;
        }

        public String getG_name() {
            return g_name;
        }

        public String getRepertory_name() {
            return repertory_name;
        }

        public String getSmall_stock() {
            return small_stock;
        }

        public String getBrand_id() {
            return brand_id;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
