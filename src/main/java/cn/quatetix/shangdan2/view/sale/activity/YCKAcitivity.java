/*
 * Shows one shop's prepaid activities in two tabs, one YCKFragment for activities still running
 * and one for closed ones. It reads a Shop from the intent and builds both fragments before any
 * data arrives. getYckItems then fetches the whole list, splits it on is_closed and pushes each
 * part into its fragment. A non-cancelable dialog posts a collected amount for one YCKItem and
 * then reloads both tabs, while a separate request stores the shop's brands and products locally.
 * The static isinit flag lets onResume trigger one extra reload, and the nested classes are Gson
 * and Parcelable models for the replies.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseFragmentPagerAdapter;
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
import cn.quatetix.shangdan2.view.sale.fragment.YCKFragment;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YCKAcitivity extends BaseActivity {

    /**
     * Package-private because the generated YCKAcitivity$$ViewInjector assigns these fields
     * directly; it fills them from the ids tabs and viewPager.
     */
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.viewPager)
    ViewPager mViewpager;

    private MyPagerAdapter pagerAdapter;
    /**
     * The first page receives activities whose is_closed is not "1", with list type 1. The second
     * receives those with is_closed "1", with type 2, and getYckItems writes into both.
     */
    YCKFragment yckFragmentjxz, yckFragmentyjs;

    /**
     * Read from the "shop" intent extra in initView. Its id goes into every request and is handed
     * to both fragments and to the add screen.
     */
    Shop shop;
    ArrayList<YCKItem> yckItems;
    YCKAdapter yckAdapter;
    /**
     * True while a payment request is in flight and cleared in that request's onFinish. The
     * confirm button returns early while it is set, so repeated taps post only one payment.
     */
    boolean isSending = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chenlie_pay;
    }

    /**
     * Static, so one flag is shared by every instance of this activity. initView clears it;
     * onResume reloads only when it is true and clears it again, so each time it is set causes one
     * reload.
     */
    public static boolean isinit;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("预存款管理");
        isinit = false;
        shop = (Shop) getIntent().getParcelableExtra("shop");
        // The third argument is the list type; getYckItems passes the same number, 1 here and 2
        // for the other page, to notify.
        yckFragmentjxz = YCKFragment.newInstance("进行中", shop, 1);
        yckFragmentyjs = YCKFragment.newInstance("已结束", shop, 2);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), Arrays.asList(yckFragmentjxz, yckFragmentyjs));
        mViewpager.setAdapter(pagerAdapter);
        // A limit of 10 is above the two pages, so the pager keeps both fragments alive and both
        // can take notify calls whichever tab is showing.
        mViewpager.setOffscreenPageLimit(10);
        // The strip reads its tabs from the pager's adapter, so setViewPager has to come after
        // setAdapter.
        mTabs.setViewPager(mViewpager);
        mTabs.setTextSelectColor(getResources().getColor(R.color.black));
        mTabs.setTextColor(getResources().getColor(R.color.gray));
        mTabs.setDividerColor(0);
        mTabs.setUnderlineColor(0xffdd7d7c);
        mTabs.setUnderlineHeight(1);
        mTabs.setIndicatorColor(0xffdd7d7c);
        mTabs.setIndicatorHeight(3);

        // Runs independently of the activity-list load and only refreshes the brands and products
        // stored on the device.
        updateProductList();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate has finished, so the two fragments already exist when onSuccess
        // calls notify on them. Flag 0 marks this first load; later reloads pass 1.
        getYckItems(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isinit) {
            getYckItems(1);
            isinit = false;
        }

    }

    /**
     * Loads every prepaid activity of the shop and divides it between the two fragments. flag
     * reaches each notify call unchanged. Example: activities with is_closed "1", "0" and "1" send
     * two items to the closed page and one to the running page.
     */
    public void getYckItems(final int flag) {
        NetApi.getYufuOrderList(context, SDApp.getCompanyId(), SDApp.getUserId_2(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YCKBean items = JsonUtil.fromJson(responseInfo.result, YCKBean.class);
                ArrayList<ActivityListEntity> jxz = new ArrayList<>();
                ArrayList<ActivityListEntity> yjs = new ArrayList<>();
                ArrayList<ActivityListEntity> data = new ArrayList<>();
                // When parsing yields null or success is not 1, neither fragment is notified and
                // both keep their earlier lists. When success is 1 but activity_list is missing,
                // both receive empty lists.
                if (items != null && items.getSuccess() == 1) {
                    if (items.getActivity_list() != null) {
                        for (ActivityListEntity activity : items.getActivity_list()) {
                            // Only the exact string "1" counts as closed; "0", "2" or any other
                            // text goes to the running list.
                            if (activity.getIs_closed().equals("1")) {
                                yjs.add(activity);
                            } else {
                                jxz.add(activity);
                            }
                        }
                    }
                    // Each page gets a list on every accepted reply, even an empty one.
                    yckFragmentjxz.notify(jxz, 1, flag);
                    yckFragmentyjs.notify(yjs, 2, flag);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {
                // Only the server message is shown; the fragments keep what they had, and onFinish
                // does nothing.
                showToast(error.errorMsg);
            }
        });
    }


    /**
     * Adds nothing to BaseFragmentPagerAdapter; the order of the list passed in fixes the tab
     * order, running activities first.
     */
    class MyPagerAdapter extends BaseFragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager mFragmentManager, List<? extends BaseFragment> fragmentList) {
            super(mFragmentManager, fragmentList);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.yck, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and action_add opens YCKAddActivity for the same shop. Both
        // branches still fall through to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_add) {
            Intent intent = new Intent(context, YCKAddActivity.class);
            intent.putExtra("shop", shop);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * List adapter over YCKItem rows. datas must hold YCKItem objects, because onBindViewHolder
     * casts each element.
     */
    class YCKAdapter extends BaseListAdapter<YCKAdapter.ViewHolder> {
        /**
         * Row background palette, indexed with position % 2, so it needs at least two entries.
         */
        int[] color = SDApp.color;

        public YCKAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yck;
        }

        @Override
        public ViewHolder onCreatViewHolder(View v) {
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final YCKItem item = (YCKItem) datas.get(position);
            // Alternating stripes: positions 0, 2 and 4 take color[0], positions 1 and 3 take
            // color[1].
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(item.getName());
            holder.money.setText(item.getAllPrice());
            holder.realMoney.setText(item.getRealMoney());

            // A fresh listener is set on every bind, so a reused row always acts on the item it
            // currently shows.
            holder.shoukuanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.d("chazhi===" + (Double.parseDouble(item.getAllPrice()) - Double.parseDouble(item.getRealMoney())));
                    // Opens the dialog only while something is still owed. Example: allPrice "100"
                    // and realMoney "60" give 40 and open it, while "100" and "100" give 0 and the
                    // tap does nothing. Both fields must hold numeric text for Double.parseDouble.
                    if (Double.parseDouble(item.getAllPrice()) - Double.parseDouble(item.getRealMoney()) > 0) {
                        showShouKuanDialog(context, item);
                    }
                }
            });
        }

        /**
         * Fields are package-private so the generated
         * YCKAcitivity$YCKAdapter$ViewHolder$$ViewInjector can assign them.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout child;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.money)
            TextView money;
            @InjectView(R.id.realMoney)
            TextView realMoney;
            @InjectView(R.id.shoukuanBtn)
            RelativeLayout shoukuanBtn;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * 显示收款对话框
     */
    public void showShouKuanDialog(final Context context, final YCKItem item) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_shoukuan, null);
        // setCancelable(false) keeps back presses and outside taps from closing the dialog. Only
        // the cancel button or a successful submit dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        TextView lostMoneyTitle = (TextView) ButterKnife.findById(view, R.id.lostMoneyTitle);
        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        TextView lostMoney = (TextView) ButterKnife.findById(view, R.id.lostMoney);
        final EditText content = (EditText) ButterKnife.findById(view, R.id.content);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        final Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);

        lostMoneyTitle.setText("未收金额");
        String lost = "0.0";
        // The outstanding amount is computed in float and floored at "0.0". Example: allPrice
        // "100" and realMoney "60.5" show 39.5, while realMoney "120" would give -20 and leaves
        // "0.0".
        if (Float.parseFloat(item.getAllPrice()) - Float.parseFloat(item.getRealMoney()) >= 0) {
            lost = String.valueOf(Float.parseFloat(item.getAllPrice()) - Float.parseFloat(item.getRealMoney()));
        }
        lostMoney.setText(lost);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSending) {
                    return;
                }
                // An empty amount and an amount that parses to zero are rejected; other
                // non-numeric input counts as zero. Negative amounts and amounts above the
                // outstanding sum pass through.
                if (TextUtils.isEmpty(money.getText().toString())) {
                    showToast("收款金额不能为空!!");
                } else if (parseAmount(money.getText().toString()) == 0) {
                    showToast("收款金额不能为0!!");
                } else {
                    // Flag and button state are set before the request starts, so further taps are
                    // ignored until onFinish restores them.
                    isSending = true;
                    sureBtn.setText("收款中...");
                    sureBtn.setEnabled(false);
                    // The amount goes out exactly as typed, not as the parsed number, together
                    // with the optional note from the content field.
                    NetApi.submitYckShouKuan(context, shop.getId(), item.getId(), item.getYufuOrderNo(), money.getText().toString(), content.getText().toString(), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ShouResp resp = JsonUtil.fromJson(responseInfo.result, ShouResp.class);
                            // resp.getInfo() is shown without checking status. A response that
                            // does not parse makes resp null, which RequestTask reports through
                            // onFailure.
                            showToast(resp.getInfo());
                            dialog.dismiss();
                            // On success the dialog closes and both pages reload with flag 1.
                            getYckItems(1);
                        }

                        @Override
                        public void onFinish() {
                            // Restores the label and re-enables the button. The dialog stays open
                            // after a failure, so the amount can be corrected and sent again.
                            sureBtn.setText("确定");
                            sureBtn.setEnabled(true);
                            isSending = false;
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            showToast(error.errorMsg);
                        }
                    });


                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without sending anything.
                dialog.dismiss();
            }
        });

        money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Asks the dialog window to keep the soft keyboard showing once the amount
                    // field is focused.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        dialog.show();
    }

    /**
     * Double.parseDouble trims surrounding whitespace, so " 5 " yields 5.0. "abc" or "5,0" throws
     * and yields 0, and "0.00" also yields 0, so all three are rejected as zero.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /**
     * Gson target for the payment reply; onSuccess reads only info from it.
     */
    public static class ShouResp {

        int status;
        String info;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Prepaid order model filled by Gson. Several fields use other JSON keys: yufuOrderNo from
     * "yufuid", realMoney from "realPrice", content from "mark" and mark from "marks". Renaming a
     * field therefore keeps its key, but editing an annotation changes it.
     */
    public static class YCKItem implements Parcelable {

        @SerializedName("id")
        String id;
        @SerializedName("yufuid")
        String yufuOrderNo;
        @SerializedName("name")
        String name;
        /**
         * The only number Gson parses directly here; the money fields stay strings.
         */
        @SerializedName("qiankuan")
        int qiankuan;

        public String getYufuOrderNo() {
            return yufuOrderNo;
        }

        public void setYufuOrderNo(String yufuOrderNo) {
            this.yufuOrderNo = yufuOrderNo;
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

        public String getAllPrice() {
            return allPrice;
        }

        public void setAllPrice(String money) {
            this.allPrice = money;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }

        public int getQiankuan() {
            return qiankuan;
        }

        public void setQiankuan(int qiankuan) {
            this.qiankuan = qiankuan;
        }

        /**
         * Kept as text; the adapter and the dialog parse these only when subtracting or comparing
         * them.
         */
        @SerializedName("allPrice")
        String allPrice;
        @SerializedName("realPrice")
        String realMoney;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBilv() {
            return bilv;
        }

        public void setBilv(String bilv) {
            this.bilv = bilv;
        }

        @SerializedName("type")
        String type;
        @SerializedName("bilv")
        String bilv;

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        @SerializedName("staff_name")
        String staff;
        @SerializedName("mark")
        String content;
        @SerializedName("marks")
        String mark;

        public String getShengyumoney() {
            return shengyumoney;
        }

        public void setShengyumoney(String shengyumoney) {
            this.shengyumoney = shengyumoney;
        }

        /**
         * Filled from the JSON key "money", not from a key matching the field name.
         */
        @SerializedName("money")
        String shengyumoney;

        @SerializedName("goodsCount")
        String goodsCount;

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        @SerializedName("hdMoney")
        String hdMoney;
        @SerializedName("zsMoney")
        String zsMoney;

        public String getHdMoney() {
            return hdMoney;
        }

        public void setHdMoney(String hdMoney) {
            this.hdMoney = hdMoney;
        }

        public String getZsMoney() {
            return zsMoney;
        }

        public void setZsMoney(String zsMoney) {
            this.zsMoney = zsMoney;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor exactly.
            // qiankuan is the only int, written between type and mark, so a new field has to go in
            // the same position in both.
            dest.writeString(this.id);
            dest.writeString(this.yufuOrderNo);
            dest.writeString(this.name);
            dest.writeString(this.allPrice);
            dest.writeString(this.realMoney);
            dest.writeString(this.staff);
            dest.writeString(this.content);
            dest.writeString(this.type);
            dest.writeInt(this.qiankuan);
            dest.writeString(this.mark);
            dest.writeString(this.shengyumoney);
            dest.writeString(this.goodsCount);
            dest.writeString(this.bilv);
            dest.writeString(this.hdMoney);
            dest.writeString(this.zsMoney);
        }

        public YCKItem() {
        }

        protected YCKItem(Parcel in) {
            // Reads fields back in the exact order writeToParcel wrote them.
            this.id = in.readString();
            this.yufuOrderNo = in.readString();
            this.name = in.readString();
            this.allPrice = in.readString();
            this.realMoney = in.readString();
            this.staff = in.readString();
            this.content = in.readString();
            this.type = in.readString();
            this.qiankuan = in.readInt();
            this.mark = in.readString();
            this.shengyumoney = in.readString();
            this.goodsCount = in.readString();
            this.bilv = in.readString();
            this.hdMoney = in.readString();
            this.zsMoney = in.readString();
        }

        /**
         * Parcelable requires this creator to rebuild items; createFromParcel delegates to the
         * Parcel constructor.
         */
        public static final Parcelable.Creator<YCKItem> CREATOR = new Parcelable.Creator<YCKItem>() {
            public YCKItem createFromParcel(Parcel source) {
                return new YCKItem(source);
            }

            public YCKItem[] newArray(int size) {
                return new YCKItem[size];
            }
        };
    }

    /**
     * Top-level reply of the activity-list request; getYckItems accepts only success == 1.
     */
    public static class YCKBean {

        private int success;

        /**
         * Left null when the JSON has no activity_list; getYckItems then sends empty lists to both
         * pages.
         */
        private List<ActivityListEntity> activity_list;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setActivity_list(List<ActivityListEntity> activity_list) {
            this.activity_list = activity_list;
        }

        public int getSuccess() {
            return success;
        }

        public List<ActivityListEntity> getActivity_list() {
            return activity_list;
        }
    }


    public static class ActivityListEntity implements Parcelable {
        private String yufushopid;
        private String yufuid;
        private String name;
        private String starttime;
        private String endtime;
        private String is_checked;

        public String getYufushopid() {
            return yufushopid;
        }

        public void setYufushopid(String yufushopid) {
            this.yufushopid = yufushopid;
        }

        public void setId(String yufuid) {
            this.yufuid = yufuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public void setIs_closed(String is_closed) {
            this.is_closed = is_closed;
        }

        /**
         * "1" places the activity on the closed page; any other value keeps it on the running
         * page.
         */
        private String is_closed;

        public String getId() {
            return yufuid;
        }

        public String getName() {
            return name;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public String getIs_closed() {
            return is_closed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings in a fixed order, which the Parcel constructor below reads back
            // identically.
            dest.writeString(this.yufushopid);
            dest.writeString(this.yufuid);
            dest.writeString(this.name);
            dest.writeString(this.starttime);
            dest.writeString(this.endtime);
            dest.writeString(this.is_checked);
            dest.writeString(this.is_closed);
        }

        public ActivityListEntity() {
        }

        protected ActivityListEntity(Parcel in) {
            this.yufushopid = in.readString();
            this.yufuid = in.readString();
            this.name = in.readString();
            this.starttime = in.readString();
            this.endtime = in.readString();
            this.is_checked = in.readString();
            this.is_closed = in.readString();
        }

        public static final Parcelable.Creator<ActivityListEntity> CREATOR = new Parcelable.Creator<ActivityListEntity>() {
            public ActivityListEntity createFromParcel(Parcel source) {
                return new ActivityListEntity(source);
            }

            public ActivityListEntity[] newArray(int size) {
                return new ActivityListEntity[size];
            }
        };
    }

    protected void updateProductList() {
        // Fetches the shop's product list and stores it locally. The reply is parsed first as
        // BaseResp to read error, and only error == -1 triggers a second parse of the same text as
        // ProductResp.
        NetApi.getProductListForShopYd(context, SDApp.getCompanyId(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
                    // Brands are saved before products, both taken from the same parsed reply.
                    DBHelper.saveBrandList(productResp.getBrands());
                    DBHelper.saveProductList(productResp.getProducts());
                    L.d(productResp.getBrands().toString());
                    L.d(productResp.getProducts().toString());
                }
            }

            @Override
            public void onFinish() {

            }

            // Failure is ignored, and the stored brands and products stay as they were.
            @Override
            public void onFailure(HttpException error) {

            }
        });
    }
}
