/*
 * 一家客户的余额详情：列出该店的预存款活动（PredepositActivity/yuCunOrderList），
 * 每行是开始时间、活动名称、状态（进行中/已结束）和结束时间。打开它带 "shop"。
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
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class YeDeteilActivity extends BaseActivity {
    @InjectView(R.id.list)
    ListView mlist;

    Shop shop;
    Adatper adatper;
    /**
     * Starts empty, and the adapter is built over it in initView, so the screen shows no rows
     * until load succeeds.
     */
    ArrayList<YCKAcitivity.ActivityListEntity> list = new ArrayList<YCKAcitivity.ActivityListEntity>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ye_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The caller passes the shop under the key "shop"; a missing extra leaves shop null.
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("余额详情");
        adatper = new Adatper(context, list);
        mlist.setAdapter(adatper);
        // load reads shop.getId(), so it runs only when the extra was present; otherwise the
        // screen stays empty and shows no message.
        if (shop != null) {
            load();
        }
    }

    private void load() {
        // Requests this shop's prepaid activity list, scoped by the current company id and
        // SDApp.getUserId_2(). The reply is parsed into YCKAcitivity.YCKBean, the same bean type
        // YCKAcitivity uses.
        NetApi.getYufuOrderList(context, SDApp.getCompanyId(), SDApp.getUserId_2(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YCKAcitivity.YCKBean bean = JsonUtil.fromJson(responseInfo.result, YCKAcitivity.YCKBean.class);
                // Rows are handed to the adapter only when the reply parsed, success equals 1 and
                // the list is non-empty. A null bean, any other success value, a null list or an
                // empty list all lead to the same "no balance records" toast and leave the adapter
                // untouched.
                if (bean != null && bean.getSuccess() == 1 && bean.getActivity_list() != null && bean.getActivity_list().size() > 0) {
                    adatper.changeData(bean.getActivity_list());
                } else {
                    showToast("暂无余额记录");
                }
            }

            @Override
            public void onFailure(HttpException error) {
                // A request failure shows the error's own message and leaves the list as it was.
                showToast(error.errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow closes the screen, and the item is still passed on to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Row adapter for the activity entries. Each row's background alternates between the first two
     * entries of SDApp.color, chosen by whether the position is even or odd.
     */
    class Adatper extends BaseListAdapter<Adatper.ViewHolder> {
        int[] color = SDApp.color;

        public Adatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yuhuo_detail;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Items are cast from the raw list, so datas must hold only
            // YCKAcitivity.ActivityListEntity objects.
            YCKAcitivity.ActivityListEntity e = (YCKAcitivity.ActivityListEntity) datas.get(position);
            // position % 2 picks the stripe: row 0 gets color[0], row 1 gets color[1], and row 2
            // gets color[0] again, so color needs at least two entries.
            holder.bgView.setBackgroundColor(color[position % 2]);
            holder.tvTime.setText(e.getStarttime());
            holder.tvType.setText(e.getName());
            // The tvNum column shows status: is_closed exactly "1" shows ended (已结束), and any
            // other value, including null, shows in progress (进行中).
            holder.tvNum.setText("1".equals(e.getIs_closed()) ? "已结束" : "进行中");
            // The tvSum column shows the activity's end time.
            holder.tvSum.setText(e.getEndtime());
        }

        /**
         * The ids of these fields must exist in the layout that getConvertViewLayoutResourceId
         * names for each row.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_time)
            TextView tvTime;
            @InjectView(R.id.tv_type)
            TextView tvType;
            @InjectView(R.id.tv_num)
            TextView tvNum;
            @InjectView(R.id.tv_sum)
            TextView tvSum;
            @InjectView(R.id.bgView)
            LinearLayout bgView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
