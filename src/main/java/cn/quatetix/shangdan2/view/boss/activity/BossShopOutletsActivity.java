/*
 * Shows the shops a product reached over a period. The goods id, time range and a count come in
 * through the Intent; initView sets up the title and list and then calls getData, which asks the
 * server for the matching shops. The JSON reply is parsed into BeanEntity, and its OutletsEntity
 * rows replace the list that both the adapter and the click handler read. Tapping a row looks up
 * the full Shop in the local database by customer id and opens the shop detail screen.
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
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 老大铺市网点
 */
public class BossShopOutletsActivity extends BaseActivity {

    /**
     * Filled in by the matching view injector, which looks up the view with id shopoutlets_list.
     */
    @InjectView(R.id.shopoutlets_list)
    ListView mList;
    /**
     * Rows currently shown. The whole list is replaced when a reply with data arrives, and the
     * item click handler reads it by position.
     */
    ArrayList<OutletsEntity> outletsEntities;
    OutletsAdatper outletsAdatper;
    /**
     * Last parsed server reply; it stays null until the first successful response.
     */
    BeanEntity bean;
    /**
     * Count passed in by the caller under "num", defaulting to 0. It is used only in the title and
     * is not derived from the loaded rows.
     */
    int num;
    /**
     * These filters are passed unchanged into the request.
     */
    String start_time, end_time, goodid;
    ArrayList<String> list;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_shopoutlets;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shown before the request starts; onFinish hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        goodid = getIntent().getStringExtra("goodid");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        num = getIntent().getIntExtra("num", 0);
        // For example, num 5 gives the title 铺市网点(5).
        initActionBar("铺市网点(" + num + ")");
        // The adapter starts with an empty list so the ListView can be wired up before any data
        // arrives.
        outletsEntities = new ArrayList<>();
        outletsAdatper = new OutletsAdatper(context, outletsEntities);
        mList.setAdapter(outletsAdatper);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes outletsEntities, which matches the adapter's rows because
                // getData hands that same list to changeData.
                OutletsEntity s = outletsEntities.get(position);
                Intent detailIntent = new Intent(context, BossShopDetailActivity.class);
                // Only the customer id comes from the server; the Shop passed to the detail screen
                // is read from the local database.
                Shop shop = DBHelper.getShopById(s.getCust_id());
                detailIntent.putExtra("shop", shop);
                startActivity(detailIntent);
            }
        });
        // Called last so the adapter and listener already exist when results come back.
        getData();
    }

    /**
     * 获取商品的流向
     */
    public void getData() {
        // Requests the shops for the current company and this goods id within the time range; the
        // reply is handled by the callback below.
        NetApi.getBossGoodShopData(context, SDApp.getCompanyId(), goodid, start_time, end_time, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                bean = JsonUtil.fromJson(responseInfo.result, BeanEntity.class);
                // Any code other than 200 is dropped silently, with no toast and no change to the
                // list.
                if (bean.getCode() == 200) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // The list is reassigned rather than appended to, so earlier rows are
                        // discarded and the click handler indexes the same list the adapter now
                        // shows.
                        outletsEntities = bean.getData();
                        outletsAdatper.changeData(outletsEntities);
                    } else {
                        // Missing or empty data leaves the previous rows in place.
                        showToast("暂无数据");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Hides the progress bar that initView showed.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // Shows the message carried by the exception; the list keeps its current rows.
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Shape of the reply JSON: code 200 marks success and data holds the rows. msg and status are
     * parsed but not read here.
     */
    class BeanEntity {
        private int code;
        private String msg;
        private ArrayList<OutletsEntity> data;
        private boolean status;

        public ArrayList<OutletsEntity> getData() {
            return data;
        }

        public void setData(ArrayList<OutletsEntity> data) {
            this.data = data;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * 铺市网点的类
     */
    class OutletsEntity {
        private String gid;
        private String org_parent_id;
        /**
         * Key used on click to fetch the full Shop from the local database.
         */
        private String cust_id;
        private String cust_name;
        private String contact;
        private String telephone;
        private String address;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public String getCust_id() {
            return cust_id;
        }

        public void setCust_id(String cust_id) {
            this.cust_id = cust_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * Renders each OutletsEntity into an item_shopoutlets_item row and stripes rows using two
     * colours from SDApp.color.
     */
    class OutletsAdatper extends BaseListAdapter<OutletsAdatper.ViewHolder> {
        /**
         * Only indexes 0 and 1 are read, so the array needs at least two entries.
         */
        int[] color = SDApp.color;

        public OutletsAdatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_shopoutlets_item;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // datas is the list given to the constructor or to changeData; the cast relies on it
            // holding only OutletsEntity.
            OutletsEntity o = (OutletsEntity) datas.get(position);
            // (position + 1) % 2 alternates the index: position 0 uses color[1], position 1 uses
            // color[0], and position 2 uses color[1] again.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            holder.mName.setText(o.getCust_name());
            holder.mAdd.setText(o.getAddress());
            holder.mTal.setText("联系电话：" + o.getTelephone());
            holder.mPeo.setText("联系人：" + o.getContact());
        }

        /**
         * Its fields are filled by the companion injector from the ids below.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.shopoutlets_name)
            TextView mName;

            @InjectView(R.id.shopoutlets_add)
            TextView mAdd;

            @InjectView(R.id.shopoutlets_peo)
            TextView mPeo;

            @InjectView(R.id.shopoutlets_tal)
            TextView mTal;

            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home button closes the screen; super still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
