/*
 * Shows a summary list of items for the id passed in the launching intent, fetched once from the
 * server when the screen opens. initView shows the progress bar and wires the adapter and item
 * click, then calls getListData. Its callback fills the list on a 200 code and hides the progress
 * bar in onFinish. Tapping a row opens BossPandianShopInfoActivity with that row's actid and id,
 * while PDProBean and PRODataEntity hold the parsed JSON and PandianAdatper binds each entity to a
 * row.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.List;

public class BossPandianProInfoActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.shopoutlets_list)
    ListView mList;
    @InjectView(R.id.ll_mon)
    LinearLayout ll_mon;
    @InjectView(R.id.ll_all)
    LinearLayout ll_all;
    @InjectView(R.id.tv_bg_mon)
    TextView tv_bg_mon;
    @InjectView(R.id.tv_bg_all)
    TextView tv_bg_all;

    /**
     * Read in the callback: 1 makes the response replace the list, and any other value appends to
     * it.
     */
    int page = 1;
    int type = 1;

    PandianAdatper adapter;
    /**
     * Backing list read by item clicks; the callback may replace this reference, and the same
     * reference is then handed to adapter.changeData.
     */
    ArrayList<PRODataEntity> list;
    /**
     * Taken from the intent extra "id" and sent as the only request parameter.
     */
    String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_pandian;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shown before the request starts and hidden again in the callback's onFinish.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("盘点概况");
        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        ll_mon.setOnClickListener(this);
        ll_all.setOnClickListener(this);
        adapter = new PandianAdatper(context, list);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, BossPandianShopInfoActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if that activity is already in the task, the
                // activities above it are closed and it comes to the top instead of a new copy
                // being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Both extras are sent as strings, and concatenating with "" turns a null actid or
                // id into the text "null".
                intent.putExtra("id", "" + list.get(position).getActid());
                intent.putExtra("gid", "" + list.get(position).getId());
                startActivity(intent);
            }
        });

        getListData();
    }

    private void getListData() {
        NetApi.getPandianInfoPro(context, id,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Parsed straight into PDProBean, where a code of 200 means success and
                        // any other code shows the server's msg.
                        PDProBean resp = JsonUtil.fromJson(responseInfo.result, PDProBean.class);
                        if (resp.getCode() == 200) {
                            if (page == 1) {
                                // The first page replaces the list reference with the response's
                                // own list instead of copying into it.
                                list = (ArrayList<PRODataEntity>) resp.getData();
                            } else if(resp.getData() !=null && resp.getData().size() > 0){
                                list.addAll(resp.getData());
                            }else{
                                showToast("当前页为最后一页");
                                page--;
                            }
                            // Reached on every 200 response, after either the replacement or the
                            // append.
                            adapter.changeData(list);
                        } else {
                            showToast(resp.getMsg());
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
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Each value is shown with + "", so a null field appears as the text "null"; tv_num_shop shows
     * customertotal and tv_num_pro shows unit.
     */
    class PandianAdatper extends BaseListAdapter<PandianAdatper.ViewHolder> {
        int[] color = SDApp.color;
        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_stock_pandian_info;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        public PandianAdatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            PRODataEntity b = (PRODataEntity) datas.get(position);
            holder.tvName.setText(b.getName()+"");
            holder.tvSpce.setText(b.getGoods_spec()+"");
            holder.tvNumShop.setText(b.getCustomertotal()+"");
            holder.tvNumPro.setText(b.getUnit()+"");

        }
        class ViewHolder extends BaseListAdapter.ViewHolder {
                @InjectView(R.id.tv_name)
                TextView tvName;
                @InjectView(R.id.tv_spce)
                TextView tvSpce;
                @InjectView(R.id.tv_num_shop)
                TextView tvNumShop;
                @InjectView(R.id.tv_num_pro)
                TextView tvNumPro;
                @InjectView(R.id.tv_click)
                TextView tvClick;
                @InjectView(R.id.act_ll)
                LinearLayout actLl;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    class PDProBean {
        public void setStatus(boolean status) {
            this.status = status;
        }
        public void setCode(int code) {
            this.code = code;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public void setData(List<PRODataEntity> data) {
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
        public List<PRODataEntity> getData() {
            return data;
        }

        private boolean status;
        private int code;
        private String msg;
        private List<PRODataEntity> data;
    }




    /**
     * One row, where actid and id are passed on to the shop detail screen and the other fields are
     * displayed; all values are kept as strings.
     */
    public class PRODataEntity {
        public void setActid(String actid) {
            this.actid = actid;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setId(String id) {
            this.id = id;
        }
        public void setCustomertotal(String customertotal) {
            this.customertotal = customertotal;
        }
        public void setGoods_spec(String goods_spec) {
            this.goods_spec =goods_spec;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getActid() {
            return actid;
        }
        public String getName() {
            return name;
        }
        public String getId() {
            return id;
        }
        public String getCustomertotal() {
            return customertotal;
        }

        public String getGoods_spec() {
            return goods_spec;
        }
        public String getUnit() {
            return unit;
        }


        private String actid;
        private String name;
        private String id;
        private String customertotal;
        private String unit;
        private String goods_spec;
    }

}
