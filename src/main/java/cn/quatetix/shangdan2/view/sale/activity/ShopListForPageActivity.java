/*
 * Shows the company's shops stored in the local database, narrowed by the user's saved type, route
 * and district selections, with each shop's distance from the current position, sorted by distance
 * or by days since the last visit. Pulling the list re-downloads all shops through NetApi,
 * replaces the database copy, rebuilds the filtered list and restarts location. A location fix,
 * either from AMapLocationUtil or picked by hand in ShopSelectActivity, is stored in SDApp.ll and
 * preferences; the displayed shops' distances are then recalculated and the list is re-sorted. The
 * isRef field works as a busy flag: while it is set, taps on rows, the filter button, the sort
 * toggle and search hits show a loading toast instead of acting. Results from the create, detail,
 * filter and manual-location screens reload the filtered list and rebind the search box.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.CheckValue;
import cn.quatetix.shangdan2.bean.CheckableShopDis;
import cn.quatetix.shangdan2.bean.KeyValue;
import cn.quatetix.shangdan2.bean.Line;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.comparable.ShopNotToCompare;
import cn.quatetix.shangdan2.comparable.ShopRangeCompare;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.map.AMapLocationUtil;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ShopListResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.adapter.MyArrayAdapter;
import cn.quatetix.shangdan2.view.common.activity.EnterActivity;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshBase;
import cn.quatetix.shangdan2.view.widget.pull.PullToRefreshListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ShopListForPageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes. onActivityResult switches on them to decide how to rebuild the list when a
     * child screen returns RESULT_OK.
     */
    static final int REQUEST_CODE_NEW_SHOP = 1;
    static final int REQUEST_CODE_SHOP_DETAIL = 2;
    static final int REQUEST_CODE_SHOP_SCREEN = 3;
    static final int REQUEST_CODE_SHOP_SELETE = 4;

    private ProgressBar mProgressBar;
    private ActionBar actionBar;
    @InjectView(R.id.addShop)
    Button mAddShop;
    @InjectView(R.id.common_refresh_list)
    PullToRefreshListView mShopListView;
    @InjectView(R.id.gpsType)
    TextView mGpsType;

    /**
     * Every shop of the company, reloaded from the database by initCheckValue. It is also the
     * source of the search suggestions.
     */
    private ArrayList<Shop> mAllShops; // 所有指定的店铺
    /**
     * The filtered shops on screen. This same list instance is handed to the adapter, so it is
     * only ever cleared and refilled, never replaced.
     */
    private ArrayList<Shop> mShopsListDatas;  //展现的店铺

    private ArrayList<CheckValue> mTYPEDatas;  // 全部的类型数据
    private ArrayList<CheckableShopDis> mDisDatas;  // 全部的区域数据
    private ArrayList<Line> mLines; // 全部的路线数据

    private ShopListAdatper mShopListAdapter;
    /**
     * Type filter entries used by initCheckValue: the saved selection if one exists, otherwise
     * every shop type unchecked.
     */
    private ArrayList<CheckValue> shopCheckData = new ArrayList<>();

    private int page;
    private boolean isopen;
    private boolean isauto;

    private AMapLocationUtil netLocationUtil;
    /**
     * Last known position, used for distances and passed to the manual location picker. It may be
     * null until a fix arrives.
     */
    private LatLng curLatLng;
    private String today;

    /**
     * Busy flag. It is set while location or a next-page load is pending, and cleared by the
     * refresh callbacks and by both sort methods.
     */
    private boolean isRef;

    @InjectView(R.id.searchbar_text)
    AutoCompleteTextView searchbarText;
    @InjectView(R.id.sortBtn)
    CheckBox sortBtn;
    @InjectView(R.id.typeBtn)
    ImageButton typeBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_list_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        page = 1;
        isopen = true;
        // Starts from the app-wide cached position, which is null until some screen obtains a fix.
        curLatLng = SDApp.ll;
        isauto = true;
        mAddShop.setOnClickListener(this);
        // The listener is the field defined further down. Location runs only after initlacation
        // starts it, and onPause stops it.
        netLocationUtil = new AMapLocationUtil(this, netLocationListener);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        today = df.format(new Date());

        // Order matters here: initCheckValue, reached through initList, writes the title through
        // actionBar, so the action bar must be set up first.
        initActionBar();
        initList();

    }

    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0);

        // Reads the database directly to title the screen with the total count; initCheckValue
        // later overwrites the title with the filtered count.
        mAllShops = DBHelper.getShopList(SDApp.getCompanyId());
        actionBar.setTitle("店铺列表(" + (mAllShops == null ? 0 : mAllShops.size()) + ")");
    }

    protected void initList() {
        // Must run before the adapter is built so that mShopsListDatas exists and is filled when
        // it is passed in.
        initCheckValue();
        initSearchView();
        mShopListAdapter = new ShopListAdatper(this, mShopsListDatas);
        mShopListView.getRefreshableView().setAdapter(mShopListAdapter);
        mShopListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(int mode) {
                // Mode 1 (pull down) resets page to 1 and mode 2 (pull up) advances it and marks
                // the screen busy; both re-download the whole shop list.
                switch (mode) {
                    case 1: // pull down
                        page = 1;
                        getAllShoplist();
                        break;
                    case 2: // pull up
                        page += 1;
                        isRef = true;
                        getAllShoplist();
                        break;
                }
            }
        });

        mShopListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(context, ShopDetailActivity.class);
                // ListView positions count header rows, so the header count is subtracted: with
                // one header, tapping position 1 opens the shop at index 0.
                detailIntent.putExtra("shop", mShopsListDatas.get(position - mShopListView.getRefreshableView().getHeaderViewsCount()));

                if (!isRef) {
                    startActivityForResult(detailIntent, REQUEST_CODE_SHOP_DETAIL);
                } else {
                    showToast("努力加载中，请稍后...");
                }
            }
        });

        // With both a cached position and stored shops, distances can be computed and the list
        // sorted at once, without waiting for a fix.
        if (SDApp.ll != null&&mAllShops!=null) {
            refreshFinish();
        }

        // No shops are stored yet, so the list is put into its refreshing state.
        if (mAllShops == null) {
            mShopListView.setRefreshing();
        }

        // No cached position: show the spinner and ask for a fix. refreshFinish(AMapLocation)
        // hides the spinner again.
        if (SDApp.ll == null) {
            showPro();
            isauto = true;
            initlacation();
        }

    }

    private void initlacation() {
        // When offline, the busy state is undone right away. When online, the screen stays busy
        // and the sort toggle stays disabled until the location callback re-enables it.
        if (!Network.isNetworkConnected(context)) {
            showToast("请检查网络");
            isRef = false;
            mShopListView.onRefreshComplete();
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            isRef = true;
            netLocationUtil.start();
            sortBtn.setEnabled(false);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The stored expiry is compared in seconds and must be numeric text. For example, expired
        // "1000" at local time 1001 resets the value to "0", opens EnterActivity and closes this
        // screen; an empty value does the same.
        long localTime = System.currentTimeMillis() / 1000;
        String expired = PreferenceHelper.getString(context, "shangdan.pre", "expired", "");
        if (expired.equals("") || localTime > Long.parseLong(expired)) {
            PreferenceHelper.put(context, "shangdan.pre", "expired", String.valueOf(0));
            Intent intent = new Intent(context, EnterActivity.class);
            intent.putExtra("enter", 0);
            startActivity(intent);
            finish();
        }
    }

    private void showPro() {
        // The spinner is created once on first use and afterwards only shown or hidden.
        if (mProgressBar == null) {
            createProgressBar();
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void createProgressBar() {
        // Adds the spinner on top of the activity's content frame, centred, without touching the
        // inflated layout.
        FrameLayout rootFrameLayout = (FrameLayout) findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mProgressBar = new ProgressBar(context);
        mProgressBar.setLayoutParams(layoutParams);
        mProgressBar.setVisibility(View.VISIBLE);
        rootFrameLayout.addView(mProgressBar);
    }

    private void getAllShoplist() {

        NetApi.getShopList(context, SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                // An error code of -1 is the success case. The body is parsed a first time as
                // BaseResp for the status, and only on success a second time as ShopListResp.
                if (resp != null && resp.getError() == -1) {
                    ShopListResp shopListResp = JsonUtil.fromJson(responseInfo.result, ShopListResp.class);
                    // The database is replaced only when the reply carries at least one shop, so
                    // an empty list keeps the shops stored before.
                    if (shopListResp.getShopList() != null && shopListResp.getShopList().size() > 0) {
                        DBHelper.changeAllShop(shopListResp.getShopList());
                    }
                    PreferenceHelper.put(context, "shangdan.pre", "last_user_time", TimeUtils.getCurrentTimeInString("yyyy-" + "MM-" + "dd"));

                    SDApp.isdownallshop=true;

                    // After a download: start a new fix, reload and filter from the updated
                    // database, rebind search to the new mAllShops, then re-sort by the toggle's
                    // current mode.
                    initlacation();
                    initCheckValue();
                    initSearchView();
                    mShopListAdapter.notifyDataSetChanged();
                    if (sortBtn.isChecked()) {
                        sortByNotTo();
                    } else {
                        sortByRange();
                    }
                } else {
                    // A reply that fails to parse gives no message to the user.
                    if (resp != null) {
                        showToast(resp.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clears the busy flag and stops the pull indicator whether the request succeeded
                // or not.
                isRef = false;

                mShopListView.onRefreshComplete();
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        netLocationUtil.stop();
    }

    private void initSearchView() {
        // The filter screen's result arrives as REQUEST_CODE_SHOP_SCREEN and triggers a reload of
        // the saved selections.
        typeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRef) {
                    showToast("努力加载中，请稍后...");
                } else {
                    Intent intent = new Intent(context, ShopScreenActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SHOP_SCREEN);
                }

            }
        });
        // Checked sorts by days since the last visit, unchecked by distance. While busy, the
        // toggle's state still changes but no sort happens.
        sortBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isRef) {
                    showToast("努力加载中，请稍后...");
                } else {
                    if (isChecked) {
                        sortByNotTo();
                    } else {
                        sortByRange();
                    }
                }
            }
        });

        // Suggestions come from all shops, not just the filtered ones. A new adapter is built on
        // every call so that it follows the reloaded mAllShops.
        MyArrayAdapter searchAdapter = new MyArrayAdapter<Shop>(context, R.layout.item_search, R.id.contentTextView, mAllShops, true);
        searchbarText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isRef) {
                    showToast("努力加载中，请稍后...");
                } else {
                    Shop shop = (Shop) parent.getItemAtPosition(position);
                    searchbarText.setText(shop.getName());
                    Intent detailIntent = new Intent(context, ShopDetailActivity.class);
                    detailIntent.putExtra("shop", shop);
                    startActivityForResult(detailIntent, REQUEST_CODE_SHOP_DETAIL);
                    // After the detail screen is opened, the box loses focus and is emptied, so
                    // the chosen name does not stay there.
                    searchbarText.clearFocus();
                    searchbarText.setText("");
                }
            }
        });
        searchbarText.setAdapter(searchAdapter);
        searchbarText.setDropDownWidth(SizeUtil.getSceenWidth(context));

    }

    // 构造数据
    private void initCheckValue() {
        // Reloaded on every call because other screens may have changed the database; a null
        // result becomes an empty list so the loops below run safely.
        mAllShops = DBHelper.getShopList(SDApp.getCompanyId());    // 全部的店铺
        if (mAllShops == null) {
            mAllShops = new ArrayList<Shop>();
        }

        // Cleared first so that repeated calls do not stack up filter entries.
        shopCheckData.clear();

        // Saved selections live in a preference file named after the user id, stored as JSON
        // lists.
        if (PreferenceHelper.contains(context, SDApp.getUserId_2(), "shop_screen_type")) {
            shopCheckData.addAll(JsonUtil.<ArrayList<CheckValue>>fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_type"), new TypeToken<ArrayList<CheckValue>>() {
            }));
        } else {
            mTYPEDatas = new ArrayList<CheckValue>();
            for (KeyValue keyValue : SDApp.getSHOP_TYPE()) {
                CheckValue checkValue = new CheckValue();

                checkValue.setId(keyValue.getId());
                checkValue.setName(keyValue.getName());
                checkValue.setCheck(false);
                mTYPEDatas.add(checkValue);
            }

            shopCheckData.addAll(mTYPEDatas);
        }

        // With no saved district selection the list is null, and the district stage below then
        // keeps every shop.
        if (PreferenceHelper.contains(context, SDApp.getUserId_2(), "shop_screen_dis")) {
            mDisDatas = JsonUtil.<ArrayList<CheckableShopDis>>fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_dis"), new TypeToken<ArrayList<CheckableShopDis>>() {
            });
        } else {
            mDisDatas = null;
        }

        if (PreferenceHelper.contains(context, SDApp.getUserId_2(), "shop_screen_lines")) {
            mLines = JsonUtil.<ArrayList<Line>>fromJson(PreferenceHelper.getString(context, SDApp.getUserId_2(), "shop_screen_lines"), new TypeToken<ArrayList<Line>>() {
            });
        } else {
            mLines = null;
        }

        if (mShopsListDatas == null) {
            mShopsListDatas = new ArrayList<Shop>();
        } else {
            mShopsListDatas.clear();
        }

        // Type stage. size only needs to tell whether any type is checked. For example, with type
        // A checked and type B unchecked, shops of type A are kept and type B shops are dropped;
        // with nothing checked, all shops pass.
        int size = 0;

        ArrayList<Shop> mShops = new ArrayList<Shop>();
        for (Shop shop : mAllShops) {
            for (CheckValue checkValue : shopCheckData) {
                if (checkValue.isCheck()) {
                    size++;
                }
                if (shop.getTypeId() == checkValue.getId() && checkValue.isCheck()) {
                    mShops.add(shop);
                }
            }
        }
        if (size == 0) {
            mShops.addAll(mAllShops);
        }

        size = 0;

        // Route stage. A shop is kept if any selected route id (isSelect() == 1) appears in its
        // getLines() array, which must not be null. break keeps a shop from being added twice. If
        // no selected route was ever met, the previous result stays in place.
        if (mLines != null && mLines.size() > 0) {
            ArrayList<Shop> mShopsL = new ArrayList<Shop>();
            for (Shop shop : mShops) {
                if (shop.getLines().length > 0) {
                    List<String> strings = Arrays.asList(shop.getLines());
                    for (Line line : mLines) {
                        if (line.isSelect() == 1) {
                            size++;

                            if (strings.contains(line.getId())) {
                                mShopsL.add(shop);
                                break;

                            }
                        }
                    }
                }
            }

            if (size > 0) {
                mShops.clear();
                mShops.addAll(mShopsL);
                mShopsL.clear();
            }
        }

        size = 0;

        // District stage. It writes straight into the displayed list; with no checked district,
        // everything from the earlier stages is shown.
        if (mDisDatas != null && mDisDatas.size() > 0) {
            for (Shop shop : mShops) {
                for (CheckableShopDis dis : mDisDatas) {
                    if (dis.isChecked()) {
                        size++;
                        if (shop.getDisId() == dis.getId()) {
                            mShopsListDatas.add(shop);
                        }
                    }
                }
            }

            if (size == 0) {
                mShopsListDatas.addAll(mShops);
            }
        } else {
            mShopsListDatas.addAll(mShops);

        }
        mShops.clear();
        L.d("mShopsListDatas--->" + mShopsListDatas.size());

        actionBar.setTitle("店铺列表(" + mShopsListDatas.size() + ")");

    }

    @Override
    public void onClick(View v) {
        Intent newShopIntent;
        switch (v.getId()) {
            // The create screen answers with REQUEST_CODE_NEW_SHOP, and the new shop comes back in
            // the "shop" extra.
            case R.id.addShop:
                newShopIntent = new Intent(context, ShopCreatOrEditActivity.class);
                newShopIntent.putExtra("type", ShopCreatOrEditActivity.TYPE_CREAT);
                startActivityForResult(newShopIntent, REQUEST_CODE_NEW_SHOP);
                break;
        }
    }

    class ShopListAdatper extends BaseListAdapter<ShopListAdatper.ViewHolder> {

        ShopListAdatper(Context context, List<Shop> data) {
            super(context, data);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_shoplist;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertView, int position) {
            // datas is the list given to the constructor, which is the activity's mShopsListDatas,
            // so sorting and refilling that list change what gets drawn here.
            Shop shop = (Shop) datas.get(position);

            String str;
            // Shops with status 1 get a red "(预)" suffix, drawn by passing the name through
            // Html.fromHtml.
            if (shop.getShop_status() == 1) {
                String n = "(预)";
                str = shop.getName() + "<font color='#FF0000'>" + n + "</font>";
            }else{
                str = shop.getName();
            }
            holder.mShopNameView.setText(Html.fromHtml(str));
            holder.mShopAddrView.setText(shop.getAddress());
            holder.mShopTypeView.setText(shop.getTypeName());
            // Range is in metres. 850 shows as "850米", while 1500 is divided by 1000f and shows as
            // "1.5公里".
            if (shop.getRange() < 1000) {
                holder.mShopRangeView.setText(shop.getRange() + "米");
            } else {
                holder.mShopRangeView.setText(shop.getRange() / 1000f + "公里");
            }
            // A getNotTo() of 0 shows gray signed-in text, -1 shows gray no-visit-record text, and
            // any other value n shows "n天未拜访" in red.
            if (shop.getNotTo() == 0) {
                holder.mShopNotToView.setText("已签到");
                holder.mShopNotToView.setTextColor(getResources().getColor(R.color.gray));
            } else if (shop.getNotTo() == -1) {
                holder.mShopNotToView.setText("暂无拜访记录");
                holder.mShopNotToView.setTextColor(getResources().getColor(R.color.gray));
            } else {
                holder.mShopNotToView.setText(shop.getNotTo() + "天未拜访");
                holder.mShopNotToView.setTextColor(getResources().getColor(R.color.red));
            }

            // The newLog badge is visible only when getLog() returns 0.
            if (shop.getLog() == 0) {
                holder.newLog.setVisibility(View.VISIBLE);
            } else {
                holder.newLog.setVisibility(View.GONE);
            }
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.shopNameView)
            TextView mShopNameView;
            @InjectView(R.id.shopAddrView)
            TextView mShopAddrView;
            @InjectView(R.id.shopTypeView)
            TextView mShopTypeView;
            @InjectView(R.id.shopRangeView)
            TextView mShopRangeView;
            @InjectView(R.id.shopNotToView)
            TextView mShopNotToView;
            @InjectView(R.id.newLog)
            TextView newLog;

            ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Runs for each accepted automatic fix. It always ends the busy UI; when there is a fix it
     * also caches the position app-wide and in preferences as JSON, recomputes the straight-line
     * distance in whole metres for each displayed shop, and switches the list to distance order by
     * unchecking the toggle.
     */
    private void refreshFinish(AMapLocation aMapLocation) {
        sortBtn.setEnabled(true);
        mShopListView.onRefreshComplete();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (aMapLocation != null) {
            curLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            SDApp.ll = curLatLng;
            PreferenceHelper.put(context, "shangdan.pre", "last_location", JsonUtil.toJson(curLatLng));

            for (Shop shop : mShopsListDatas) {
                shop.setRange((int) (AMapUtils.calculateLineDistance(curLatLng, new LatLng(shop.getLatitude(), shop.getLongitude()))));
            }
            if (sortBtn.isChecked()) {
                sortBtn.setChecked(false);
                sortByRange();
            } else {
                sortByRange();
            }

            mGpsType.setVisibility(View.VISIBLE);
            // The message depends on whether the fix came from the "gps" provider or from another
            // one.
            if (aMapLocation.getProvider().equals("gps")) {
                mGpsType.setText("已定位! 感觉不准请多刷几次");
            } else {
                mGpsType.setText("已定位! 开启Gps或多刷几次更准");
            }

            isRef = false;
        }
    }

    /**
     * Recomputes distances without a new fix, from SDApp.ll or else curLatLng. If both are null,
     * the shops keep whatever range they already had. Callers run it after initCheckValue so that
     * freshly reloaded shops get distances again.
     */
    private void refreshFinish() {
        mShopListAdapter.notifyDataSetChanged();
        sortBtn.setEnabled(true);
        mShopListView.onRefreshComplete();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if(SDApp.ll==null){
            SDApp.ll=curLatLng;
        }
        PreferenceHelper.put(context, "shangdan.pre", "last_location", JsonUtil.toJson(SDApp.ll));

        for (Shop shop : mShopsListDatas) {
            if (SDApp.ll != null) {
                shop.setRange((int) (AMapUtils.calculateLineDistance(SDApp.ll, new LatLng(shop.getLatitude(), shop.getLongitude()))));
            }
        }
        if (sortBtn.isChecked()) {
            sortByRange();
            mShopListView.onRefreshComplete();
        } else {
            sortByRange();
        }

        mGpsType.setVisibility(View.VISIBLE);
        mGpsType.setText("已定位! 开启Gps或多刷几次更准");

        isRef = false;
    }

    /**
     * Same flow as the automatic case, but for a point chosen by hand; with a null point only the
     * busy UI is ended.
     */
    private void refreshS(LatLng lng) {
        sortBtn.setEnabled(true);
        mShopListView.onRefreshComplete();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (lng != null) {
            curLatLng = lng;
            SDApp.ll = curLatLng;
            PreferenceHelper.put(context, "shangdan.pre", "last_location", JsonUtil.toJson(curLatLng));

            for (Shop shop : mShopsListDatas) {
                shop.setRange((int) (AMapUtils.calculateLineDistance(curLatLng, new LatLng(shop.getLatitude(), shop.getLongitude()))));
            }
            if (sortBtn.isChecked()) {
                sortBtn.setChecked(false);
                sortByRange();
                mShopListView.onRefreshComplete();
            } else {
                sortByRange();
            }

            mGpsType.setVisibility(View.VISIBLE);
            mGpsType.setText("已手动定位!");

            isRef = false;
        }
    }

    AMapLocationUtil.LocationListener netLocationListener = new AMapLocationUtil.LocationListener() {

        @Override
        public void onReciveLocation(AMapLocation aMapLocation) {
            // Fixes that are null or have a latitude or longitude of exactly 0.0 are treated as no
            // fix and ignored.
            if ((aMapLocation != null && aMapLocation.getLatitude() != 0.0 && aMapLocation.getLongitude() != 0.0)) {
                refreshFinish(aMapLocation);

            }
        }

    };

    /**
     * Both sort methods sort the shared list in place, refresh the adapter and clear the busy
     * flag.
     */
    private void sortByRange() {
        Collections.sort(mShopsListDatas, new ShopRangeCompare());
        mShopListAdapter.notifyDataSetChanged();
        isRef = false;
    }

    private void sortByNotTo() {
        Collections.sort(mShopsListDatas, new ShopNotToCompare());
        mShopListAdapter.notifyDataSetChanged();
        isRef = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shop_list_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean b = true;
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            // The map screen is opened without waiting for a result and returns right away,
            // skipping the superclass handling.
            case R.id.action_map:
                Intent listIntent = new Intent(context, ShopListInMapActivity.class);
                startActivity(listIntent);
                return b;
            case R.id.action_lacation:
                showPro();
                isauto = true;
                initlacation();
                break;
            // Sends the current position as JSON to the manual picker; the chosen point comes back
            // as REQUEST_CODE_SHOP_SELETE.
            case R.id.action_shou:
                isauto=false;
                Intent intent=new Intent(context,ShopSelectActivity.class);
                intent.putExtra("lng",JsonUtil.toJson(curLatLng));
                startActivityForResult(intent,REQUEST_CODE_SHOP_SELETE);

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void close() {
        // Back always reports RESULT_OK to the screen that opened this one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("1");
        // Only OK results are handled. The return paths inside the switch skip the initSearchView
        // at the end, so search keeps its old adapter in those cases.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_NEW_SHOP:
                    L.d("1111111111111111");
                    if (data == null) {
                        L.d("2");
                        return;
                    }
                    // The distance is set only on the returned object; the list is then reloaded
                    // from the database. In distance mode a pull-down refresh is started, but only
                    // when online.
                    Shop newShop = data.getParcelableExtra("shop");
                    if (newShop != null) {
                        if (curLatLng != null) {
                            newShop.setRange((int) AMapUtils.calculateLineDistance(curLatLng, new LatLng(newShop.getLatitude(), newShop.getLongitude())));
                        }
                        initCheckValue();
                        if (sortBtn.isChecked()) {
                            sortByNotTo();
                        } else {
                            if (!Network.isNetworkConnected(context)) {
                                showToast("请检查网络");
                                return;
                            } else {
                                mShopListView.setRefreshing(1);
                            }
                        }
                    }
                    break;

                case REQUEST_CODE_SHOP_DETAIL:
                    L.d("2222222222222222");
                    initCheckValue();
                    // Marked busy first; refreshFinish clears the flag once distances are
                    // recomputed, and the chosen sort is then applied.
                    isRef = true;
                    if (sortBtn.isChecked()) {
                        refreshFinish();
                        sortByNotTo();
                    } else {
                        refreshFinish();
                        sortByRange();
                    }
                    break;

                case REQUEST_CODE_SHOP_SCREEN:
                    L.d("33333333333333333");
                    initCheckValue();
                    if (sortBtn.isChecked()) {
                        refreshFinish();
                        sortByNotTo();
                    } else {
                        refreshFinish();
                        sortByRange();
                    }
                    break;
                case REQUEST_CODE_SHOP_SELETE:
                    if(data==null){
                        L.d("4");
                        return;
                    }
                    // The picked position arrives as JSON in the "lng" extra and replaces
                    // curLatLng before the list is reloaded.
                    LatLng lng= JsonUtil.fromJson(data.getStringExtra("lng"),LatLng.class);
                    curLatLng=lng;
                    L.d("444444444444");
                    initCheckValue();
                    if (sortBtn.isChecked()) {
                        refreshS(lng);
                        if (sortBtn.isChecked()) {
                            sortByNotTo();
                        }
                    } else {
                        refreshS(lng);
                        sortByRange();
                    }
                    break;
            }
            initSearchView();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields of this activity to its inflated layout.
        ButterKnife.inject(this);
    }


}
