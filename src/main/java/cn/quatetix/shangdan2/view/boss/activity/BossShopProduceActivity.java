/*
 * Shows a per-product list for the current company over a date range. A single request fills three
 * pager tabs: the first ten entries, all entries, and the last ten entries in reverse, all in
 * response order. A name search replaces the pager with the matching rows. initView sets today as
 * both ends of the range, builds the pages, then calls getData and searchDate. The history menu
 * item chains two date dialogs and reloads with the chosen range. getData rewrites the shared
 * lists that the tab listener, the autocomplete and the search handler read.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.SizeUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.adapter.MyArrayAdapter;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;
import cn.quatetix.shangdan2.view.widget.MyDatePickerDialog;

import com.astuetz.PagerSlidingTabStrip;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description:单品铺市率
 */
public class BossShopProduceActivity extends BaseActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.searchbar_text)
    AutoCompleteTextView searchEdit;
    @InjectView(R.id.sigle)
    LinearLayout linSigle;
    @InjectView(R.id.clear)
    LinearLayout linClear;
    @InjectView(R.id.list2)
    ListViewForScrollView mSearchList;
    @InjectView(R.id.sigle1)
    LinearLayout linSigle1;
    @InjectView(R.id.item_shopproduce_name)
    TextView mShopName;
    @InjectView(R.id.item_shopproduce_shopproduceg)
    TextView mShopProduceg;
    @InjectView(R.id.item_shopproduce_num)
    TextView mNum;
    @InjectView(R.id.item_shopproduce_look)
    TextView mLook;

    /**
     * Adapters for the three pages: actAdapter backs page 0, allAdapter page 1 and stopAdapter
     * page 2.
     */
    ShopProduceAdapter stopAdapter;
    ShopProduceAdapter actAdapter;
    ShopProduceAdapter allAdapter;
    ArrayList<Brand> brands;
    ArrayList<Product> products;
    ArrayList<ShopProductEntity> shopProductEntities;
    /**
     * leftProducts holds up to the first ten response entries in order, and rightProducts up to
     * the last ten in reverse order. getData rebuilds both, and the tab listener reads them again.
     */
    ArrayList<ShopProductEntity> leftProducts;
    ArrayList<ShopProductEntity> rightProducts;
    /**
     * Goods names from the latest response; searchDate builds the autocomplete adapter on this
     * list.
     */
    ArrayList<String> names;
    /**
     * Dash-separated date strings that are sent with the request and passed to the outlet screen;
     * both start as curTime.
     */
    String start_time;
    String end_time;
    private String curTime;//当前时间
    ArrayList list;
    int index;
    private int start_year;//选择开始时间年
    private int start_month;//选择开始时间月
    private int start_day;//选择开始时间日
    private int end_year;//选择结束时间年
    private int end_month;//选择结束时间月
    private int end_day;//选择结束时间日
    private Calendar calendar;
    ShopProduceAdapter searchAAdapter;
    ArrayList<ShopProductEntity> searchProducts;
    /**
     * Last entry whose name matched the chosen suggestion; clickLook reads it.
     */
    ShopProductEntity singProduct;
    int page;
    /**
     * The date strings with dashes removed, parsed as integers so the two dates can be compared;
     * both stay 0 until the dialogs set them.
     */
    int startlong;//开始时间
    int endlong;//结束时间

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_shopproduce;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The progress bar is made visible only here; getData's onFinish hides it, and later
        // reloads don't show it again.
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initActionBar("单品铺市率");
        brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyId(SDApp.getCompanyId());
        names = new ArrayList<>();
        //获取当前系统的日期：
        calendar = Calendar.getInstance();
        start_year = calendar.get(Calendar.YEAR);
        start_month = calendar.get(Calendar.MONTH);
        start_day = calendar.get(Calendar.DAY_OF_MONTH);
        end_year = calendar.get(Calendar.YEAR);
        end_month = calendar.get(Calendar.MONTH);
        end_day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, hence the +1, and "00" pads to two digits, so month
        // index 2 and day 5 become "03" and "05".
        curTime = start_year + "-" + (new DecimalFormat("00").format(start_month + 1)) + "-" + (new DecimalFormat("00").format(start_day));
        start_time = curTime;
        end_time = curTime;
        searchProducts = new ArrayList<>();
        leftProducts = new ArrayList<>();
        rightProducts = new ArrayList<>();
        shopProductEntities = new ArrayList<>();
        // Each adapter starts empty and is filled by getData; the three ListViews are built in
        // code instead of coming from the layout.
        actAdapter = new ShopProduceAdapter(context, new ArrayList());
        stopAdapter = new ShopProduceAdapter(context, new ArrayList());
        allAdapter = new ShopProduceAdapter(context, new ArrayList());
        ListView actListview = new ListView(context);
        actListview.setDivider(new ColorDrawable(0xffaaaaaa));
        actListview.setDividerHeight(1);
        actListview.setAdapter(actAdapter);
        ListView allList = new ListView(context);
        allList.setDivider(new ColorDrawable(0xffaaaaaa));
        allList.setDividerHeight(1);
        allList.setAdapter(allAdapter);
        ListView stopListview = new ListView(context);
        stopListview.setDivider(new ColorDrawable(0xffaaaaaa));
        stopListview.setDividerHeight(1);
        stopListview.setAdapter(stopAdapter);
        // The order of this list fixes page positions 0, 1 and 2, which getPageTitle and the
        // onPageSelected branches rely on.
        List<View> views = new ArrayList<>();
        views.add(actListview);
        views.add(allList);
        views.add(stopListview);
        ListPageAdapter pageAdapter = new ListPageAdapter(views);
        viewPager.setAdapter(pageAdapter);
        tabs.setViewPager(viewPager);
        tabs.setTextSelectColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.gray));
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineColor(0xffdd7d7c);
        tabs.setUnderlineHeight(1);
        tabs.setIndicatorColor(0xffdd7d7c);
        tabs.setIndicatorHeight(3);
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every page change that page's adapter is cleared and refilled from its
                // backing list, so the page shows whatever the last getData stored there.
                index = position;
                if (index == 0) {
                    actAdapter.clear();
                    actAdapter.addAll(leftProducts);
                } else if (index == 1) {
                    allAdapter.clear();
                    allAdapter.addAll(shopProductEntities);
                } else if (index == 2) {
                    stopAdapter.clear();
                    stopAdapter.addAll(rightProducts);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // getData runs asynchronously, so searchDate wires the search box while names is still
        // empty.
        getData();
        searchDate();
    }

    /**
     * 时间选择dialog
     */
    public void showTimeSelcet() {
        // First of two chained dialogs. Picking a start date stores it and opens the end-date
        // dialog through showfinish, and nothing reloads until an end date is chosen.
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                start_year = year;
                start_month = monthOfYear;
                start_day = dayOfMonth;
                start_time = timeFormat;
                // If timeFormat is zero-padded year-month-day, removing the dashes gives an
                // integer that orders like the date; a non-numeric remainder would throw
                // NumberFormatException.
                startlong = Integer.parseInt(start_time.replace("-", ""));
                showfinish();
            }
        }, start_year, start_month, start_day, true);
        // isuptitle is static, so this setting applies to every MyDatePickerDialog; showfinish
        // sets it again before its own dialog.
        MyDatePickerDialog.isuptitle = false;
        datePickerDialog.setTitle("请选择开始时间");
        datePickerDialog.show();
    }

    private void showfinish() {
        // Opens on the last chosen end date. The callback checks the range against startlong, sets
        // the action-bar title and reloads.
        MyDatePickerDialog d = new MyDatePickerDialog(context, new MyDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth) {
                end_year = year;
                end_month = monthOfYear;
                end_day = dayOfMonth;
                end_time = timeFormat;
                endlong = Integer.parseInt(end_time.replace("-", ""));
                // An end date before the start only shows a toast; end_time keeps the new value,
                // but no reload happens.
                if (endlong < startlong) {
                    showToast("结束时间不能大于开始时间");
                } else if (start_time.equals(end_time) && end_time.endsWith(curTime)) {
                    getSupportActionBar().setTitle("单品铺市率");
                    getData();
                } else {
                    // A single day shows one date as the title, and a longer range shows
                    // "start~end".
                    if (start_time.equals(end_time)) {
                        getSupportActionBar().setTitle(start_time);
                    } else {
                        getSupportActionBar().setTitle(start_time + "~" + end_time);
                    }
                    getData();
                }
            }
        }, end_year, end_month, end_day, true);
        MyDatePickerDialog.isuptitle = false;
        d.setTitle("请选择结束时间");
        d.show();
    }

    void getData() {
        NetApi.getBossGraph(context, SDApp.getCompanyId(), start_time, end_time, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                // The body is parsed into BeanEntity. Code 200 is the only success value checked,
                // and any other code shows msg as a toast.
                BeanEntity bean = JsonUtil.fromJson(responseInfo.result, BeanEntity.class);
                if (bean.getCode() == 200) {
                    names.clear();
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        actAdapter.clear();
                        leftProducts.clear();
                        allAdapter.clear();
                        shopProductEntities.clear();
                        stopAdapter.clear();
                        rightProducts.clear();
                        // shopProductEntities now refers to the parsed list, which the all tab,
                        // the search handler and the names loop below read.
                        shopProductEntities = bean.getData();
                        // Takes at most ten entries from each end. With 15 entries, leftProducts
                        // gets indices 0 to 9 and rightProducts 14 down to 5. With 3 entries, left
                        // gets 0,1,2 and right 2,1,0, so a short list shows the same entries on
                        // both tabs.
                        if (shopProductEntities.size() > 10) {
                            for (int i = 0; i < 10; i++) {
                                leftProducts.add(shopProductEntities.get(i));
                                rightProducts.add(shopProductEntities.get(shopProductEntities.size() - i - 1));
                            }
                        } else {
                            for (int i = 0; i < shopProductEntities.size(); i++) {
                                leftProducts.add(shopProductEntities.get(i));
                                rightProducts.add(shopProductEntities.get(shopProductEntities.size() - i - 1));
                            }
                        }
                        actAdapter.addAll(leftProducts);
                        allAdapter.addAll(shopProductEntities);
                        stopAdapter.addAll(rightProducts);
                        // Names are rebuilt on every successful response, so suggestions follow
                        // the current range.
                        for (ShopProductEntity p : shopProductEntities) {
                            if (p != null && !StringUtils.isEmpty(p.getGoods_name())) {
                                names.add(p.getGoods_name());
                            }
                        }
                    } else {
                        // Missing or empty data empties all three tabs; names was already cleared
                        // above, so the search then has no suggestions.
                        actAdapter.clear();
                        leftProducts.clear();
                        allAdapter.clear();
                        shopProductEntities.clear();
                        stopAdapter.clear();
                        rightProducts.clear();
                        actAdapter.addAll(leftProducts);
                        allAdapter.addAll(shopProductEntities);
                        stopAdapter.addAll(rightProducts);
                        showToast("暂无数据");
                    }

                } else {
                    showToast(bean.getMsg());
                }


            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failed request only shows a toast, and the lists keep their earlier contents.
                showToast(error.errorMsg);
            }
        });
    }

    void searchDate() {
        // Suggestions come from the names field; picking one shows the matching rows in place of
        // the pager, and emptying the box brings the pager back.
        final MyArrayAdapter searchAdapter = new MyArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
        searchEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String p = (String) parent.getItemAtPosition(position);
                searchEdit.setText(p);
                searchProducts.clear();
                singProduct = null;
                // Every entry with the chosen name is collected, so duplicate names appear as
                // several rows, and singProduct ends up as the last match.
                for (ShopProductEntity sp : shopProductEntities) {
                    if (p.equals(sp.getGoods_name())) {
                        singProduct = sp;
                        searchProducts.add(sp);
                    }
                }
                // singProduct is reset before matching, so only a match from this search passes
                // this check.
                if (singProduct != null) {
                    searchAAdapter = new ShopProduceAdapter(context, searchProducts);
                    mSearchList.setAdapter(searchAAdapter);
                } else {
                    showToast("暂无数据");
                }
                // The result area and the clear button are shown even when nothing matched.
                linSigle1.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                linClear.setVisibility(View.VISIBLE);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box restores the pager; text that is edited but not emptied leaves
                // the current result on screen.
                if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                    viewPager.setVisibility(View.VISIBLE);
                    linSigle.setVisibility(View.GONE);
                    linSigle1.setVisibility(View.GONE);
                    linClear.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.setAdapter(searchAdapter);
        searchEdit.setDropDownWidth(SizeUtil.getSceenWidth(context));
    }

    @OnClick(R.id.clear)
    public void clickClear() {
        // Setting empty text also fires afterTextChanged, which applies the same visibility
        // changes that the next lines repeat.
        searchEdit.setText("");
        viewPager.setVisibility(View.VISIBLE);
        linSigle.setVisibility(View.GONE);
        linSigle1.setVisibility(View.GONE);
        linClear.setVisibility(View.GONE);
    }

    @OnClick(R.id.item_shopproduce_look)
    public void clickLook() {
        // Sends the same extras as a row's look button, taken from singProduct, which only a
        // search selection sets.
        Intent intent = new Intent(this, BossShopOutletsActivity.class);
        intent.putExtra("goodid", singProduct.getGoods_id());
        intent.putExtra("num", singProduct.getCustnum());
        intent.putExtra("start_time", start_time);
        intent.putExtra("end_time", end_time);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sale_today, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Home closes the screen, the history item starts the date dialogs, and every other item
        // goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_history) {
            showTimeSelcet();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    /**
     * Pages over a fixed list of prebuilt views, using each view object as its own page key.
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
            // The view is only detached; it stays in viewLists and is added again when its page
            // comes back.
            view.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The view is added at index 0 of the container and returned as the page key, which
            // isViewFromObject compares by identity.
            view.addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the view order built in initView, and any position past 2 gets an
            // empty title.
            return position == 0 ? "前十名" : position == 1 ? "全部" : position == 2 ? "后十名" : "";
        }

    }

    /**
     * Row adapter shared by the three tabs and the search result. Row backgrounds alternate, and
     * each row's look button opens the outlet screen for that row's entry.
     */
    class ShopProduceAdapter extends BaseListAdapter<ShopProduceAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public ShopProduceAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_shopproduce_item;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, int position) {
            // Items are cast to ShopProductEntity, so every list given to this adapter must hold
            // only that type.
            final ShopProductEntity s = (ShopProductEntity) datas.get(position);
            // Row 0 uses color[1], row 1 color[0] and row 2 color[1] again; SDApp.color needs at
            // least two entries.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
            // The listener is set on every bind, so a recycled row opens the entry it shows now,
            // not the one it was first built for.
            holder.mLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BossShopProduceActivity.this, BossShopOutletsActivity.class);
                    intent.putExtra("goodid", s.getGoods_id());
                    intent.putExtra("num", s.getCustnum());
                    intent.putExtra("start_time", start_time);
                    intent.putExtra("end_time", end_time);
                    startActivity(intent);
                }
            });
            holder.mName.setText(s.getGoods_name());
            // custnum is an int, and appending "" selects setText's text overload rather than the
            // resource-id one; a null num is shown as "null".
            holder.mNum.setText(s.getCustnum() + "");
            holder.mShopproduceg.setText(s.getNum() + "");
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.item_shopproduce_name)
            TextView mName;
            @InjectView(R.id.item_shopproduce_shopproduceg)
            TextView mShopproduceg;
            @InjectView(R.id.item_shopproduce_num)
            TextView mNum;
            @InjectView(R.id.item_shopproduce_look)
            TextView mLook;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * One row of the response, filled by JSON parsing and also writable to a Parcel.
     */
    class ShopProductEntity implements Parcelable {
        private String goods_name;
        private String goods_id;
        private String org_parent_id;
        private int custnum;
        private String num;

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one order
         * without the other misaligns every field after the change.
         */
        private ShopProductEntity(Parcel in) {
            goods_name = in.readString();
            goods_id = in.readString();
            org_parent_id = in.readString();
            custnum = in.readInt();
            num = in.readString();
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getOrg_parent_id() {
            return org_parent_id;
        }

        public void setOrg_parent_id(String org_parent_id) {
            this.org_parent_id = org_parent_id;
        }

        public int getCustnum() {
            return custnum;
        }

        public void setCustnum(int custnum) {
            this.custnum = custnum;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * createFromParcel rebuilds an entry through the private Parcel constructor.
         */
        public final Creator<ShopProductEntity> CREATOR = new Creator<ShopProductEntity>() {
            @Override
            public ShopProductEntity createFromParcel(Parcel in) {
                return new ShopProductEntity(in);
            }

            @Override
            public ShopProductEntity[] newArray(int size) {
                return new ShopProductEntity[size];
            }
        };

        @Override
        public String toString() {
            // Returns the goods name, or null when it is unset.
            return goods_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_name);
            dest.writeString(goods_id);
            dest.writeString(org_parent_id);
            dest.writeInt(custnum);
            dest.writeString(num);
        }
    }

    /**
     * Top-level shape of the response that getData parses: code decides success, msg is shown on
     * failure, and data holds the rows.
     */
    class BeanEntity {
        private ArrayList<ShopProductEntity> data;
        private boolean status;
        private int code;
        private String msg;

        public ArrayList<ShopProductEntity> getData() {
            return data;
        }

        public void setData(ArrayList<ShopProductEntity> data) {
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
}
