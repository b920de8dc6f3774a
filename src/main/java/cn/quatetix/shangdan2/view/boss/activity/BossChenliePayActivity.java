/*
 * Lists staff with their paid display counts and opens BossChenliePayActiveActivity for the tapped
 * staff member. initView reads type from the intent: type 1 also needs a Shop, whose id becomes
 * shopid, and any other type uses an empty shopid. It then loads once through
 * NetApi.getBossChenlieStaff, parses the reply into ActBean and hands its jinxingzhong list to the
 * adapter. The row click forwards the staff id and name, plus the shop id for type 1 only.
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
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 老板-----员工付费陈列维护
 */
public class BossChenliePayActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView list;

    StaffAdapter adapter;
    ArrayList<StaffChenlie> chenlies;
    /**
     * Last parsed response; null if JsonUtil.fromJson returned nothing.
     */
    ActBean actBean;
    Shop shop;
    /**
     * 0 when the "type" extra is absent; also sent to the server along with shopid.
     */
    int type;
    String shopid;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("付费陈列维护");
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // For type 1 the intent must carry a Shop parcelable under "shop", because its id is
            // read at once.
            shop = getIntent().getParcelableExtra("shop");
            shopid = shop.getId();
        } else {
            shopid = "";
        }
        chenlies = new ArrayList<StaffChenlie>();
        adapter = new StaffAdapter(context, chenlies);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StaffChenlie chenlie = chenlies.get(position);
                Intent intent = new Intent(context, BossChenliePayActiveActivity.class);
                intent.putExtra("staffId", chenlie.getStaffId());
                intent.putExtra("staffName", chenlie.getStaffName());
                // The shop id is only forwarded for type 1; without it the next screen shows its
                // shop and activity search bar.
                if (type == 1)
                    intent.putExtra("shopid", shop.getId());
                startActivity(intent);
            }
        });

        getStaffChenlies();
    }

    /**
     * 获取员工陈列列表
     */
    private void getStaffChenlies() {
        // shopid is "" rather than null for types other than 1, and type is passed on unchanged.
        NetApi.getBossChenlieStaff(context, shopid, type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                actBean = JsonUtil.fromJson(responseInfo.result, ActBean.class);
                // A null parse result changes nothing and shows no toast; an empty or missing
                // jinxingzhong list shows a toast and leaves the list as it was.
                if (actBean != null) {
                    if (actBean.getJinxingzhong() != null && actBean.getJinxingzhong().size() > 0) {
                        adapter.changeData(actBean.getJinxingzhong());
                    } else {
                        showToast("暂无提交付费陈列");
                    }
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // Failure only shows a toast; the list keeps its current rows.
                showToast("获取员工列表失败");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes the screen; the call still goes on to super for every item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    static class StaffAdapter extends BaseListAdapter<StaffAdapter.ViewHolder> {
        public StaffAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_chenlie_pay_staff;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            holder.name.setText(((StaffChenlie) datas.get(position)).getStaffName());
            // The count is shown with a " 家" suffix, so a num of 3 reads "3 家".
            holder.countView.setText(((StaffChenlie) datas.get(position)).getCount() + " 家");
        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.countView)
            TextView countView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * 员工陈列数据实体
     */
    static class ActBean {
        /**
         * Both lists hold StaffChenlie; only jinxingzhong is shown on this screen.
         */
        private List<StaffChenlie> jinxingzhong;
        private List<StaffChenlie> yijieshu;

        public void setJinxingzhong(List<StaffChenlie> jinxingzhong) {
            this.jinxingzhong = jinxingzhong;
        }

        public void setYijieshu(List<StaffChenlie> yijieshu) {
            this.yijieshu = yijieshu;
        }

        public List<StaffChenlie> getJinxingzhong() {
            return jinxingzhong;
        }

        public List<StaffChenlie> getYijieshu() {
            return yijieshu;
        }
    }

    static class StaffChenlie {

        @SerializedName("staff_id")
        String staffId;
        @SerializedName("staff_name")
        String staffName;
        @SerializedName("num")
        int count;


        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
