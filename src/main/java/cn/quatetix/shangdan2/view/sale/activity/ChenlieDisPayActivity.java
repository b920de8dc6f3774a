/*
 * Shows the paid displays of one shop, passed in as the "shop" extra, on two ViewPager tabs, each
 * a ListView backed by an ActiveAdapter. getListData runs on every resume: it fetches the shop's
 * displays, splits them by status into the static acts and stops lists and refills both adapters,
 * and onPageSelected refills the chosen tab's adapter from those lists again. Tapping a row opens
 * ChenliePayInfoActivity with the row's ids. The add menu item opens ChenliePayAddAndEditActivity
 * with the type list fetched in initView, which also fetches the shop's brands and products and
 * stores them through DBHelper.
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
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;

import com.astuetz.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChenlieDisPayActivity extends BaseActivity {

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Adapter for the first tab, whose rows have status "1".
     */
    private ActiveAdapter actAdapter;
    /**
     * Adapter for the second tab, whose rows have status "0", "2" or "9".
     */
    private ActiveAdapter stopAdapter;
    /**
     * Index of the selected tab. It is static, so it outlives earlier instances of this screen.
     */
    private static int index;
    /**
     * Second-tab displays as last split by getListData. Static so the static ActiveAdapter can
     * read it while binding rows; each fetch replaces the list object instead of clearing it.
     */
    static List<ChenlieDisplayBean> stops;
    /**
     * First-tab displays (status "1"), shared and replaced the same way as stops.
     */
    static List<ChenlieDisplayBean> acts;
    /**
     * Shop whose displays are shown; read from the intent in initView and used by every request,
     * so it must not be null.
     */
    private Shop shop;
    /**
     * Lets the add menu item start its screen only once; cleared after starting and set again in
     * onResume.
     */
    private boolean isClicked = true;
    /**
     * Display types passed to the add screen; stays null until a reply with code 200 arrives.
     */
    ArrayList<DataEntity> typelist;
    ChenlieResBean resBean;
    /**
     * Last parsed type reply, kept even when its code is not 200.
     */
    DisShowTypeBean typeBean;

    /**
     * JSON reply of the display list request: code 200 means success, msg is shown as a toast
     * otherwise, and data must not be null when the code is 200 since getListData iterates it
     * directly.
     */
    public static class ChenlieResBean {

        int code;
        String msg;
        ArrayList<ChenlieDisplayBean> data;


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

        public ArrayList<ChenlieDisplayBean> getData() {
            return data;
        }

        public void setData(ArrayList<ChenlieDisplayBean> data) {
            this.data = data;
        }
    }

    /**
     * One paid display parsed from JSON, every field as text. status picks the tab ("1" first;
     * "0", "2", "9" second), and cashOk and cashNum are compared as text and shown as a pair in
     * the row.
     */
    public static class ChenlieDisplayBean {
        String cust_name;
        String id;
        String name;
        String shop_id;
        String begin_time;
        String end_time;
        String status;
        String cashNum;
        String cashOk;
        String cashMsg;

        public String getCashMsg() {
            return cashMsg;
        }

        public void setCashMsg(String cashMsg) {
            this.cashMsg = cashMsg;
        }


        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getCashOk() {
            return cashOk;
        }

        public void setCashOk(String cashOk) {
            this.cashOk = cashOk;
        }

        public String getCashNum() {
            return cashNum;
        }

        public void setCashNum(String cashNum) {
            this.cashNum = cashNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The shop extra must be present, since every request below reads its id.
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("付费陈列维护");
        // Fresh empty lists so the adapters never bind from a previous instance's static data
        // before the first reply.
        stops = new ArrayList<>();
        acts = new ArrayList<>();
        // Reset because the static index survives from an earlier instance; the pager starts on
        // page 0.
        index = 0;
        // Each adapter gets its own empty list; rows appear only after getListData or a page
        // change calls addAll.
        actAdapter = new ActiveAdapter(context, new ArrayList<ChenlieDisplayBean>());
        stopAdapter = new ActiveAdapter(context, new ArrayList<ChenlieDisplayBean>());
        // Started early so typelist is already filled, if its reply has come, when the add item is
        // tapped.
        getDisShowTypeList();
        ListView actListview = new ListView(context);
        actListview.setDivider(new ColorDrawable(0xffAAAAAA));
        actListview.setDividerHeight(1);
        actListview.setAdapter(actAdapter);
        actListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped bean comes from this adapter's data; displayid and aid both carry its
                // id, and type 1 marks the first tab. Concatenating with "" turns a null value
                // into the text "null".
                ChenlieDisplayBean active = (ChenlieDisplayBean) actAdapter.getItem(position);
                Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                intent.putExtra("shopid", "" + active.getShop_id());
                intent.putExtra("displayid", "" + active.getId());
                intent.putExtra("aid", "" + active.getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        ListView stopListview = new ListView(context);
        stopListview.setDivider(new ColorDrawable(0xffAAAAAA));
        stopListview.setDividerHeight(1);
        stopListview.setAdapter(stopAdapter);
        stopListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChenlieDisplayBean active = (ChenlieDisplayBean) stopAdapter.getItem(position);
                Intent intent = new Intent(context, ChenliePayInfoActivity.class);
                intent.putExtra("shopid", "" + active.getShop_id());
                intent.putExtra("displayid", "" + active.getId());
                intent.putExtra("aid", "" + active.getId());
                // Same extras as the first tab, with type 2 for the second tab.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });


        // Page order fixes tab order: page 0 is the status-1 list and page 1 the other, matching
        // the titles in ListPageAdapter and the index test in onPageSelected.
        List<View> views = new ArrayList<View>();

        views.add(actListview);
        views.add(stopListview);

        ListPageAdapter pageAdapter = new ListPageAdapter(views);
        viewPager.setAdapter(pageAdapter);
        // The strip reads titles and page count from the pager's adapter, so the adapter must be
        // set first.
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        // Color 0 is fully transparent, so no lines are drawn between tab titles.
        tabs.setDividerColor(0x0);
        tabs.setUnderlineColor(0xffDD7D7C);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffDD7D7C);
        tabs.setIndicatorHeight(3);
        // Registered on the strip, which passes on the page events of the pager it wraps.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Set before refilling the selected tab's adapter.
                index = position;
                // Only the selected tab is rebuilt from its static list; the other tab keeps its
                // rows.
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
        // Brand and product fetch, independent of the display lists.
        updateProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the add item, e.g. after returning from the add screen.
        isClicked = true;
        // Reloads on each resume, so changes made in the info or add screens show on return.
        getListData();
    }

    /**
     * Fetches display types; failures are ignored and leave typelist as it was.
     */
    public void getDisShowTypeList() {
        NetApi.getDisShowTypeList(context, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                typeBean = JsonUtil.fromJson(responseInfo.result, DisShowTypeBean.class);
                // A reply counts only if it parses and its code is 200; the cast requires the
                // parsed data to be an ArrayList.
                if (typeBean != null && typeBean.getCode() == 200) {
                    typelist = (ArrayList<DataEntity>) typeBean.getData();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Fetches the shop's displays and rebuilds both tabs from them.
     */
    private void getListData() {
        NetApi.getChenlieDisplay(context, shop.getId(), new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error) {
                // A network failure leaves adapters and lists untouched and only shows a toast.
                showToast("暂无活动");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resBean = JsonUtil.fromJson(responseInfo.result,ChenlieResBean.class);
                // Adapters and static lists are emptied before any check, so a failed parse or an
                // error code leaves both tabs empty.
                actAdapter.clear();
                stopAdapter.clear();
                stops = new ArrayList<>();
                acts = new ArrayList<>();
                if(resBean!=null) {
                    if (resBean.getCode() == 200) {
                        for (ChenlieDisplayBean b : resBean.getData()) {
                            // Status "0", "2" or "9" goes to stops and "1" to acts; any other
                            // status is dropped. E.g. statuses 1, 9, 3 give one row on each tab
                            // and skip the third. getStatus() must not be null here.
                            if (b.getStatus().equals("0") || b.getStatus().equals("9") || b.getStatus().equals("2")) {
                                stops.add(b);
                            } else if (b.getStatus().equals("1")) {
                                acts.add(b);
                            }
                        }
                        // The toast shows only when both lists are empty; one empty tab alone
                        // gives no message.
                        if (acts.size() > 0 || stops.size() > 0) {
                            //刷新活动列表
                            actAdapter.addAll(acts);
                            stopAdapter.addAll(stops);
                        } else {
                            showToast("暂无活动");
                        }
                    } else {
                        // Any code other than 200 shows the server's message.
                        showToast(resBean.getMsg());
                    }
                }else{
                    showToast("暂无活动");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chenlie_pay, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_add) {
            // Stops the add screen from being started twice before onResume re-arms the flag.
            if (isClicked) {
                Intent intent = new Intent(context, ChenliePayAddAndEditActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("shopid", shop.getId());
                Bundle bundle = new Bundle();
                // The type list travels in a nested bundle under "bundle", which needs DataEntity
                // to be Serializable; it is null if its fetch has not yet succeeded.
                bundle.putSerializable("typelist", typelist);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                isClicked = false;
            }
        }

        // Both handled items still fall through to the base implementation.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取产品品牌列表
     */
    protected void updateProductList() {
        // Sends the company id from SDApp together with the shop id.
        NetApi.getProductListForShopYd(context, SDApp.getCompanyId(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // error -1 marks success; any other value or an unparsable reply stores nothing.
                if (resp == null || resp.getError() != -1) {
                    return;
                }

                // The same text is parsed a second time, now as the fuller ProductResp.
                ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);

                // Brands and products go to the local database; both lists must be non-null, as
                // they are also logged below.
                DBHelper.saveBrandList(productResp.getBrands());
                DBHelper.saveProductList(productResp.getProducts());

                L.d(productResp.getBrands().toString());
                L.d(productResp.getProducts().toString());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Shared by both tabs. Rows come from the static acts or stops list chosen by the row's status, not from
     * the adapter's own data, so the two must stay the same length.
     */
    static class ActiveAdapter extends BaseListAdapter<ActiveAdapter.ViewHolder> {

        public ActiveAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_chenlie_dispay_active;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        // Rows are bound from the static list matching the status of this adapter's row
        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // The adapter's own item only selects the list: status "1" binds from acts, any other
            // status from stops, at the same position. A position past that list's end sets
            // nothing, so a recycled row keeps its old texts.
            if ("1".equals(((ChenlieDisplayBean) getItem(position)).getStatus())) {
                if (position < acts.size()) {
                    ChenlieDisplayBean b = acts.get(position);
                        holder.cashmsg.setText(b.getCashMsg());
                        holder.name.setText(b.getName());
                        L.d(b.getShop_id());
                        // Shop name is looked up locally by shop id; if no shop is found, a
                        // recycled row keeps its previous name.
                        Shop s = DBHelper.getShopById(b.getShop_id());
                        if (s != null) {
                            holder.shopName.setText(s.getName());
                        }
                        holder.time.setText("活动时间：" + b.getBegin_time() + "至" + b.getEnd_time());
                        // cashOk and cashNum are compared as text; equal values show the finished
                        // label and hide cashmsg.
                        if (b.getCashOk().equals(b.getCashNum())) {
                            holder.status.setText("兑付完成");
                            holder.cashmsg.setVisibility(View.GONE);
                        } else {
                            // Otherwise the counts show as "(cashOk/cashNum)", e.g. 2 and 5 give
                            // "(2/5)".
                            holder.status.setText("(" + b.getCashOk() + "/" + b.getCashNum() + ")");
                            // acts only holds status "1", so this test is false and cashmsg is
                            // shown.
                            if (b.getStatus().endsWith("0")) {
                                holder.cashmsg.setVisibility(View.GONE);
                            } else {
                                holder.cashmsg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else {
                if (position < stops.size()) {
                    ChenlieDisplayBean b = stops.get(position);
                    holder.cashmsg.setText(b.getCashMsg());
                    holder.name.setText(b.getName());
                    Shop s = DBHelper.getShopById(b.getShop_id());
                    if (s != null) {
                        holder.shopName.setText(s.getName());
                    }
                    holder.time.setText("活动时间：" + b.getBegin_time() + "至" + b.getEnd_time());
                    // Status "9" shows its own label and hides cashmsg, whatever the counts.
                    if (b.getStatus().equals("9")) {
                        holder.status.setText("终止");
                        holder.cashmsg.setVisibility(View.GONE);
                    } else {
                        if (b.getCashOk().equals(b.getCashNum())) {
                            holder.status.setText("兑付完成");
                            holder.cashmsg.setVisibility(View.GONE);
                        } else {
                            holder.status.setText("(" + b.getCashOk() + "/" + b.getCashNum() + ")");
                            // Here status is "0" or "2": "0" hides cashmsg and "2" shows it.
                            if (b.getStatus().endsWith("0")) {
                                holder.cashmsg.setVisibility(View.GONE);
                            } else {
                                holder.cashmsg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }

        }

        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.shopName)
            TextView shopName;
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.status)
            TextView status;
            @InjectView(R.id.cashmsg)
            TextView cashmsg;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Pages are the fixed views given at construction; the pager adds and removes them but never
     * recreates them.
     */
    class ListPageAdapter extends PagerAdapter {
        List<View> viewLists;

        public ListPageAdapter(List<View> list) {
            viewLists = list;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page goes in at index 0 of the container, and the view itself is returned as the
            // page key, so isViewFromObject compares identity.
            container.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 gets the first title and every other position the second.
            return position == 0 ? "可操作" : "不可操作";
        }
    }

    /**
     * Holder for two entity lists, each entity having a name, a shop id and an id.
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

    /**
     * Entity with a name, a shop id and an id, all as text.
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
     * Same three text fields as JinxingzhongEntity.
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

    /**
     * JSON reply of the display type request; getDisShowTypeList accepts it only when code is 200.
     */
    public static class DisShowTypeBean {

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
     * One display type with an id, a name and a list of unit texts; Serializable so a list of them
     * can travel in the add screen's bundle.
     */
    public static class DataEntity implements Serializable{

        private String id;
        private String name;
        ArrayList<String> unit;

        public ArrayList<String> getUnit() {
            return unit;
        }

        public void setUnit(ArrayList<String> unit) {
            this.unit = unit;
        }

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

}
