/*
 * Shows a shop's paid display activities in two swipeable tabs, running and ended, each a ListView
 * inside a ViewPager driven by a PagerSlidingTabStrip. initView builds both lists and starts
 * loading the display type list, which is kept for the add screen opened from the menu. onResume
 * then loads the shop's activities each time the screen returns. The loaded lists are also kept in
 * static fields so that switching tab can refill the selected list's adapter from them. Tapping a
 * row opens a detail screen with a shop id and the activity id.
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
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.astuetz.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 付费陈列维护 列表
 *
 *
 */
public class ChenliePayActivity extends BaseActivity {
    /**
     * Backs the first tab (running activities); filled by getListData and refilled on tab switch.
     */
    private ActiveAdapter actAdapter;
    /**
     * Backs the second tab (ended activities), filled the same way as actAdapter.
     */
    private ActiveAdapter stopAdapter;
    /**
     * Shop passed in under the "shop" extra; getListData, the ended-row click and the add menu
     * item all dereference it, so the starting intent must carry it.
     */
    private Shop shop;
    ChenlieDisPayActivity.DisShowTypeBean typeBean;
    /**
     * Set only when getDisShowTypeList succeeds with code 200; until then it is null, and a null
     * list is what the add screen receives.
     */
    ArrayList<ChenlieDisPayActivity.DataEntity> typelist;
    /**
     * Static copies of the last loaded lists; onPageSelected copies them back into the matching
     * adapter.
     */
    static List<CLFYActivity.JinxingzhongEntity> acts;
    static List<CLFYActivity.YijieshuEntity> stops;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Selected tab position, 0 for running and any other value for ended; reset to 0 in initView.
     */
    private static int index;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read first because the list request and both click paths use this shop.
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("付费陈列维护");
        // Fresh empty lists, because the fields are static: without this, a tab switch before the
        // first response would show rows left by an earlier instance of this screen.
        stops = new ArrayList<>();
        acts = new ArrayList<>();
        index = 0;
        actAdapter = new ActiveAdapter(context, new ArrayList<>());
        stopAdapter = new ActiveAdapter(context, new ArrayList<>());
        // Starts the type-list request; the activity lists themselves are loaded in onResume.
        getDisShowTypeList();
        ListView actListview = new ListView(context);
        // Light gray dividers, one pixel high, between rows.
        actListview.setDivider(new ColorDrawable(0xffaaaaaa));
        actListview.setDividerHeight(1);
        actListview.setAdapter(actAdapter);
        actListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The running adapter only ever receives JinxingzhongEntity rows, from getListData
                // or onPageSelected, which is what this cast relies on.
                CLFYActivity.JinxingzhongEntity active = (CLFYActivity.JinxingzhongEntity) actAdapter.getItem(position);
                Intent intent = new Intent(context, ChenliePayPclActivity.class);
                // Ids are sent as strings by concatenating them onto an empty string.
                intent.putExtra("shopid", "" + active.getShop_id());
                intent.putExtra("aid", "" + active.getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        ListView stopListview = new ListView(context);
        stopListview.setDivider(new ColorDrawable(0xffaaaaaa));
        stopListview.setDividerHeight(1);
        stopListview.setAdapter(stopAdapter);
        stopListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CLFYActivity.YijieshuEntity stop = (CLFYActivity.YijieshuEntity) stopAdapter.getItem(position);
                Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                // Unlike the running list, this passes the shop's id rather than the row's shop id,
                // with the tapped row's activity id as aid.
                intent.putExtra("shopid", shop.getId());
                intent.putExtra("aid", "" + stop.getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // Order matters: page 0 is the running list and page 1 the ended list, matching
        // getPageTitle and the index test in onPageSelected.
        List<View> views = new ArrayList<>();
        views.add(actListview);
        views.add(stopListview);
        ListPageAdapter pageAdapter = new ListPageAdapter(views);
        viewPager.setAdapter(pageAdapter);
        // The strip is attached after the pager has its adapter, since it reads the page count and
        // titles from that adapter.
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        // Color 0 is fully transparent ARGB, which hides the dividers between tabs.
        tabs.setDividerColor(0);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);
        // Set on the strip, which forwards the pager's page events to this listener.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reloads the newly shown tab from the static lists, so it shows the rows of the
                // last successful load.
                index = position;
                if (index == 0) {
                    actAdapter.clear();
                    actAdapter.addAll(acts);
                } else {
                    stopAdapter.clear();
                    stopAdapter.addAll(stops);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Fixed pager over the two prebuilt list views; each page's key object is the view itself.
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
            // Works because instantiateItem returns the view as its key object.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            // Removes the view from the container but keeps it in viewLists, so the same ListView
            // is added again when the page comes back.
            view.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Index 0 puts the page at the bottom of the container's child order.
            view.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 is titled as ended.
            return position == 0 ? "进行中" : "已结束";
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in screens opened from here appear when the
        // user returns.
        getListData();

    }

    public void getDisShowTypeList() {
        NetApi.getDisShowTypeList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                typeBean = JsonUtil.<ChenlieDisPayActivity.DisShowTypeBean>fromJson(responseInfo.result, ChenlieDisPayActivity.DisShowTypeBean.class);
                // Only code 200 counts as success; otherwise the server's message is toasted and
                // typelist keeps its previous value.
                if (typeBean.getCode() == 200) {
                    // The field is typed as ArrayList so it can later go into the bundle as a
                    // Serializable.
                    typelist = (ArrayList<ChenlieDisPayActivity.DataEntity>) typeBean.getData();
                } else {
                    showToast(typeBean.getMsg());
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // A network failure shows the error text and leaves typelist unchanged.
                showToast(error.errorMsg);
            }
        });

    }

    private void getListData() {
        NetApi.getChenlieActive(context, shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CLFYActivity.CLBean datas = JsonUtil.<CLFYActivity.CLBean>fromJson(responseInfo.result, CLFYActivity.CLBean.class);
                // Both adapters and static lists are reset before filling, so a response that
                // parses to null leaves both tabs empty.
                actAdapter.clear();
                stopAdapter.clear();
                stops = new ArrayList<>();
                acts = new ArrayList<>();
                if (datas != null) {
                    stops = datas.getYijieshu();
                    acts = datas.getJinxingzhong();
                    // The toast appears only when both lists are empty; a single empty tab is
                    // shown silently.
                    if (acts.size() > 0 || stops.size() > 0) {
                        actAdapter.addAll(acts);
                        stopAdapter.addAll(stops);
                    } else {
                        showToast("暂无活动");
                    }
                } else {
                    showToast("暂无活动");
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure shows the same message as an empty result and leaves the lists and
                // adapters as they were.
                showToast("暂无活动");
            }
        });
    }


    /**
     * Holds a running list and an ended list behind plain accessors.
     */
    static class CLlistBean {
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
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chenlie_pay, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen; the add item opens the add/edit screen for this shop.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_add) {
            Intent intent = new Intent(context, ChenliePayAddAndEditActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("shopid", shop.getId());
            Bundle bundle = new Bundle();
            // Passes the type list loaded in getDisShowTypeList inside a nested bundle under the
            // "bundle" extra.
            bundle.putSerializable("typelist", typelist);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
        // Super is called for every item, whether it was handled here or not.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter used by both tabs; it supplies the row layout and the holder that BaseListAdapter
     * asks for through the hooks below.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder> {

        public ActiveAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_pay_active;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            holder.name.setText("123");
        }

        /**
         * Holds the row's name TextView, which
         * ChenliePayActivity$ActiveAdapter$ViewHolder$$ViewInjector binds.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Parsed reply of a type-list request: status, code, message and the type entries.
     */
    public static class DisShowTypeBean {
        private boolean status;
        private int code;
        private String msg;
        private List<TypeDataEntity> data;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<TypeDataEntity> data) {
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

        public List<TypeDataEntity> getData() {
            return data;
        }
    }

    /**
     * One display type; it is Serializable so a list of them can travel in an intent bundle.
     */
    public static class TypeDataEntity implements Serializable {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One running activity row: name, shop id and activity id, all kept as strings.
     */
    public static class JinxingzhongEntity {
        private String acti_name;
        private String shop_id;
        private String id;

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActi_name() {
            return acti_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Same fields as JinxingzhongEntity, for an ended activity.
     */
    public static class YijieshuEntity {
        private String acti_name;
        private String shop_id;
        private String id;

        public void setActi_name(String acti_name) {
            this.acti_name = acti_name;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActi_name() {
            return acti_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getId() {
            return id;
        }
    }
}
