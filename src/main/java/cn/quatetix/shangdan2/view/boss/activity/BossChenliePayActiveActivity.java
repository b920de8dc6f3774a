/*
 * Shows one staff member's paid display activities and opens a detail screen for a tapped row.
 * initView reads staffId, staffName and an optional shopid from the intent, builds the list and
 * loads once with empty filters; the search icon reloads with the two typed filters. Each load
 * checks the network, calls NetApi, parses the reply into ActBean and, when its in-progress list
 * has rows, stores it in temps and hands that list to the adapter. The click handler reads from
 * temps, so the row positions and temps must come from the same response.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.ChenLieActive;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.view.sale.activity.ChenliePayInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 老板-----陈列活动列表
 */
public class BossChenliePayActiveActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView list;
    ActivieAdapter adapter;
    ArrayList<ChenLieActive> chenlies;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.et_shop_name)
    EditText etShopName;
    @InjectView(R.id.et_active_name)
    EditText etActivieName;
    /**
     * Null when the caller passes no "shopid" extra; that null is then passed as the shop argument
     * to NetApi.getBossChenlieActive.
     */
    String shopid;
    String staffId;
    String staffName;
    /**
     * Last response that had in-progress rows; null until such a load arrives, and kept through
     * later empty or failed loads.
     */
    BossChenliePayActiveActivity.ActBean temps;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The progress bar is hidden in the request's onFinish, or right away when there is no
        // network and no request is sent.
        mProgressBar.setVisibility(View.VISIBLE);
        staffId = getIntent().getStringExtra("staffId");
        staffName = getIntent().getStringExtra("staffName");
        shopid = getIntent().getStringExtra("shopid");
        initActionBar(staffName + "-付费陈列维护");
        // The search bar is made visible only when no shopid came in; BossChenliePayActivity
        // passes one only for its type 1, so for other types the user can filter by shop name and
        // activity name.
        if (TextUtils.isEmpty(shopid)) {
            llSearch.setVisibility(View.VISIBLE);
        }
        chenlies = new ArrayList<ChenLieActive>();
        // The adapter starts on an empty list, so no row can be tapped before a load has stored
        // temps.
        adapter = new ActivieAdapter(context, chenlies);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes temps' in-progress list, the same list last handed to the
                // adapter, so the tapped row and the entity match.
                ActBean.JinxingzhongEntity chenLieActive = temps.getJinxingzhong().get(position);
                Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                // Ids are appended to "" to pass them as Strings; a null id becomes the text
                // "null". The same activity id goes out as both displayid and aid, and type goes
                // as the int 1.
                intent.putExtra("shopid", chenLieActive.getShop_id() + "");
                intent.putExtra("displayid", chenLieActive.getId() + "");
                intent.putExtra("aid", chenLieActive.getId() + "");
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // Initial load with empty filters; the progress bar shown above is hidden when it ends.
        getStaffChenlies("", "");
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // The text is sent as typed, without trimming; empty fields send "" just like the first
        // load.
        String shopName = etShopName.getText().toString();
        String activeName = etActivieName.getText().toString();
        getStaffChenlies(shopName, activeName);
    }

    /**
     * Reads staffId and shopid set in initView, so it must only run after initView has filled
     * them.
     */
    private void getStaffChenlies(String shopName, String activeName) {
        // Without a connection no request is made and the list keeps what it had.
        if (Network.isNetworkConnected(context)) {
            NetApi.getBossChenlieActive(context, staffId, shopid, shopName, activeName, new
                    RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // temps is replaced only together with the adapter data, so an empty search
                    // keeps both the previous rows and the list the click handler reads from.
                    ActBean result = JsonUtil.fromJson(responseInfo.result, ActBean.class);
                    if (result != null && result.getJinxingzhong() != null
                            && result.getJinxingzhong().size() > 0) {
                        temps = result;
                        adapter.changeData(temps.getJinxingzhong());
                    } else {
                        showToast("暂无提交付费陈列");
                    }
                }

                @Override
                public void onFinish() {
                    mProgressBar.setVisibility(View.GONE);
                }

                // Failures show a message; onFinish still hides the progress bar.
                @Override
                public void onFailure(HttpException error) {
                    showToast("加载失败，请稍后重试");
                }
            });
        } else {
            mProgressBar.setVisibility(View.GONE);
            showToast("请保证网络畅通");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen; the call still goes on to super for every item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Items handed to this adapter must be ActBean.JinxingzhongEntity, since onBindViewHolder
     * casts each one to that type.
     */
    static class ActivieAdapter extends BaseListAdapter<ActivieAdapter.ViewHolder> {
        public ActivieAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_chenlie_pay_active;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Each row shows the activity name in name and the customer name in shopName.
            holder.name.setText(((BossChenliePayActiveActivity.ActBean.JinxingzhongEntity) datas
                    .get(position)).getActi_name());
            holder.shopName.setText(((ActBean.JinxingzhongEntity) datas
                    .get(position)).getCust_name());
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.shopName)
            TextView shopName;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * 活动数据：进行中与已结束
     */
    static class ActBean implements Serializable {

        /**
         * Filled from the response by JsonUtil.fromJson; only jinxingzhong drives the list and the
         * clicks on this screen.
         */
        private List<JinxingzhongEntity> jinxingzhong;
        private List<YijieshuEntity> yijieshu;

        public void setJinxingzhong(List<JinxingzhongEntity> jinxingzhong) {
            this.jinxingzhong = jinxingzhong;
        }

        public void setYijieshu(List<YijieshuEntity> yijieshu) {
            this.yijieshu = yijieshu;
        }

        public List<JinxingzhongEntity> getJinxingzhong() {
            return jinxingzhong;
        }

        public List<YijieshuEntity> getYijieshu() {
            return yijieshu;
        }

        /**
         * One in-progress activity; every field is a String, including both ids, which the click
         * handler passes on as extras.
         */
        public static class JinxingzhongEntity implements Serializable {

            private String shop_id;
            private String id;
            private String cust_name;
            private String acti_name;
            private String remark;
            private String start_time;
            private String end_time;
            private String content;

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }

            public void setActi_name(String acti_name) {
                this.acti_name = acti_name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getId() {
                return id;
            }

            public String getCust_name() {
                return cust_name;
            }

            public String getActi_name() {
                return acti_name;
            }

            public String getRemark() {
                return remark;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Entry type of the yijieshu list, with the same eight String fields as
         * JinxingzhongEntity.
         */
        public static class YijieshuEntity implements Serializable {

            private String cust_name;
            private String acti_name;
            private String remark;
            private String start_time;
            private String end_time;
            private String content;
            private String shop_id;
            private String id;

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }

            public void setActi_name(String acti_name) {
                this.acti_name = acti_name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getId() {
                return id;
            }

            public String getCust_name() {
                return cust_name;
            }

            public String getActi_name() {
                return acti_name;
            }

            public String getRemark() {
                return remark;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
