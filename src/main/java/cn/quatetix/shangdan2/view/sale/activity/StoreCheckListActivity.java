/*
 * Lists a shop's stock check activities on two swipeable pages, the first for ongoing ones and the
 * second for finished ones, with a tab strip above them. initView builds both list views and their
 * adapters from empty lists. onResume then fetches both lists for the shop each time the screen
 * shows, so returning from a detail screen refreshes them. Tapping an ongoing activity opens
 * CheckStockActivity to count stock, while tapping a finished one opens StockListShowActivity to
 * view the stock details.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class StoreCheckListActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    private Shop shop;
    /**
     * Static, so the lists are shared by every instance of the screen. Both are replaced on each
     * load, and the adapters are refilled with clear and addAll instead of being handed the new
     * lists.
     */
    static List<ACEntity> stops;
    static List<ACEntity> acts;
    private static int index;
    private SureAdapter stopAdapter;
    private SureAdapter actAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shop extra must be present, because its id is read on every load and every row tap.
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("盘点库存");
        stops = new ArrayList<>();
        acts = new ArrayList<>();
        index = 0;

        actAdapter = new SureAdapter(context, acts);
        stopAdapter = new SureAdapter(context, stops);
        ListView actListview = new ListView(context);
        // The divider color is set but its height is 0, so rows show no divider line.
        actListview.setDivider(new ColorDrawable(0xffaaaaaa));
        actListview.setDividerHeight(0);
        actListview.setAdapter(actAdapter);
        actListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ACEntity acEntity = (ACEntity) actAdapter.getItem(position);
                Intent intent = new Intent(context, CheckStockActivity.class);
                // The shop id is turned into a string by concatenation, while the activity id is
                // passed as it is.
                intent.putExtra("shopid", "" + shop.getId());
                intent.putExtra("aid", acEntity.getActi_id());
                intent.putExtra("title", "盘点库存");
                startActivity(intent);
            }
        });
        ListView stopListview = new ListView(context);
        stopListview.setDivider(new ColorDrawable(0xffaaaaaa));
        stopListview.setDividerHeight(0);
        stopListview.setAdapter(stopAdapter);
        stopListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ACEntity acEntity = (ACEntity) stopAdapter.getItem(position);
                Intent intent = new Intent(context, StockListShowActivity.class);
                intent.putExtra("shopid", "" + shop.getId());
                // Concatenation means aid is never null here: a missing activity id is sent as the
                // text "null". The type 0 extra is sent only on this path.
                intent.putExtra("aid", "" + acEntity.getActi_id());
                intent.putExtra("title", "库存明细");
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        // Page order must match getPageTitle: index 0 is the ongoing list and index 1 is the
        // finished list.
        List<View> views = new ArrayList<>();
        views.add(actListview);
        views.add(stopListview);
        ListPageAdapter pageAdapter = new ListPageAdapter(views);
        viewPager.setAdapter(pageAdapter);
        // The tab strip reads its titles from the pager's adapter, so the adapter is set before
        // setViewPager.
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        // A fully transparent divider hides the lines between tabs.
        tabs.setDividerColor(0x00000000);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);

    }

    @Override
    public void onResume() {
        super.onResume();
        getListData();
    }

    /**
     * Serves the two prebuilt list views as pages. Each page object is the view itself, which is
     * why isViewFromObject compares by identity.
     */
    class ListPageAdapter extends PagerAdapter {
        List<View> viewLists;

        public ListPageAdapter(List<View> lists) {
            viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Adds the page at child index 0 and returns that same view as the page key.
            view.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the finished title.
            return position == 0 ? "进行中" : "已结束";
        }
    }

    private void getListData() {
        NetApi.getStockCheckList(context, shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Both adapters are emptied first, so stale rows vanish even when the parse gives
                // null.
                StockChecklistBean datas = JsonUtil.fromJson(responseInfo.result, StockChecklistBean.class);
                actAdapter.clear();
                stopAdapter.clear();
                stops = new ArrayList<>();
                acts = new ArrayList<>();
                if (datas != null) {
                    stops = datas.getYijieshu();
                    acts = datas.getJinxingzhong();
                    // The toast appears only when both lists are null or empty. For example, with
                    // no ongoing activities and two finished ones, the finished page gets two rows
                    // and no toast is shown.
                    if ((acts != null && acts.size() > 0) || (stops != null && stops.size() > 0)) {
                        if (acts != null) {
                            actAdapter.addAll(acts);
                        }
                        if (stops != null) {
                            stopAdapter.addAll(stops);
                        }
                    }else showToast("暂无活动");
                } else showToast("暂无活动");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // A network failure shows the same no-activities toast and leaves the adapters as
                // they were.
                showToast("暂无活动");
            }
        });
    }

    /**
     * The adapter is static, so context here is the adapter's own, passed in through the
     * constructor.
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
            ACEntity ac = (ACEntity) datas.get(position);
            holder.mTime.setText("" + (ac.getActi_name()));
            // Only when AppTag is 2 does a row get red text on a white background; other values
            // keep the layout's colors.
            if (SDApp.AppTag == 2) {
                holder.mTime.setTextColor(context.getResources().getColor(R.color.cpb_red));
                holder.mTime.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)
            TextView mTime;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Returns true without inflating anything, so no menu items are added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen but still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the two lists the stock check response carries under the keys named by its fields.
     * jinxingzhong feeds the first page and yijieshu feeds the second.
     */
    static class StockChecklistBean {
        private List<ACEntity> jinxingzhong;
        private List<ACEntity> yijieshu;

        public void setJinxingzhong(List<ACEntity> jinxingzhong) {
            this.jinxingzhong = jinxingzhong;
        }

        public void setYijieshu(List<ACEntity> yijieshu) {
            this.yijieshu = yijieshu;
        }

        public List<ACEntity> getJinxingzhong() {
            return jinxingzhong;
        }

        public List<ACEntity> getYijieshu() {
            return yijieshu;
        }
    }

    /**
     * One stock check activity row: acti_id is sent to the detail screens, and acti_name is what
     * the row displays.
     */
    public static class ACEntity {
        private String acti_id;
        private String acti_name;

        public void setActi_id(String acti_id) {
            this.acti_id = acti_id;
        }

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public String getActi_id() {
            return acti_id;
        }

        public String getActi_name() {
            return acti_name;
        }
    }
}
