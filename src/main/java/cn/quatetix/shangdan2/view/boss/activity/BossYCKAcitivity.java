/*
 * Lists the records returned for one shop, which arrives as the "shop" Parcelable extra, and opens
 * BossYCKDetailActivity for a tapped row. initView builds the adapter and click listener, sets
 * page to 1 and calls getYckItems. Its callback parses the JSON into ListBean, turns each
 * DataEntity into a YCKItem appended to yckItems, and refreshes YCKAdapter. The raw entities stay
 * in mlist, which the click listener reads by row position for the ids it forwards. The progress
 * bar shown in initView is hidden in the request's onFinish.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BossYCKAcitivity extends BaseActivity {

    /**
     * Display rows handed to YCKAdapter; the request callback appends to this list and then calls
     * notifyDataSetChanged.
     */
    ArrayList<YCKItem> yckItems;
    /**
     * Entities of the most recent successful response; the click listener indexes it with the
     * tapped row's position.
     */
    List<ListBean.DataEntity> mlist;
    @InjectView(R.id.list)
    ListView list;
    /**
     * Page number sent with the list request.
     */
    int page;
    YCKAdapter yckAdapter;

    /**
     * Shop taken from the launching Intent; its id selects which records the server returns.
     */
    Shop shop ;

    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_yck;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stays visible until the request callback's onFinish hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        initActionBar("预存款管理");
        mlist =new ArrayList<>();
        shop = getIntent().getParcelableExtra("shop");
        yckItems = new ArrayList<>();
        yckAdapter = new YCKAdapter(context,yckItems);
        list.setAdapter(yckAdapter);
        // Forwards the tapped entity's yuFuId, shopId and type under the extras "yufuid", "shopid"
        // and "type".
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, BossYCKDetailActivity.class);
                intent.putExtra("yufuid", mlist.get(position).getYuFuId());
                intent.putExtra("shopid", mlist.get(position).getShopId());
                intent.putExtra("type", mlist.get(position).getType());
                startActivity(intent);
            }
        });
        // The request sends page and shop's id, so both are set before the fetch starts.
        page = 1;
        getYckItems();
    }
    /**
     * Requests the current page for the shop and fills the list in the callback; a null parse
     * result, an error value other than "-1" and an HTTP failure each end in a toast instead of
     * new rows.
     */
    public void getYckItems(){

        NetApi.getBossYCKlist(context, shop.getId(), page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ListBean listBean= JsonUtil.fromJson(responseInfo.result,ListBean.class);
                if(listBean!=null){
                    // Only an error value of "-1" is taken as success here; any other value shows
                    // the server's msg.
                    if(listBean.getError().equals("-1")){
                        mlist =listBean.getData();
                        for (ListBean.DataEntity b:mlist){
                            YCKItem item =new YCKItem();
                            item.setId(b.getId());
                            item.setName(b.getName());
                            // type arrives as a String and is parsed to int, so "2" becomes 2;
                            // allPrice maps to money and realPrice to realMoney.
                            item.setType(Integer.parseInt(b.getType()));
                            item.setMoney(b.getAllPrice());
                            item.setRealMoney(b.getRealPrice());
                            item.setStaffName(b.getStaff_name());
                            yckItems.add(item);
                        }
                        // Rows are appended before this single call, so the ListView is refreshed
                        // once per response rather than once per item.
                        yckAdapter.notifyDataSetChanged();
                    }else {
                        showToast(listBean.getMsg());
                    }
                }else {
                    // A null result from JsonUtil.fromJson lands here and shows a fixed network
                    // message.
                    showToast("请保证网络通畅");
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // Shows the HttpException's errorMsg; no rows are added on this path.
                showToast(error.errorMsg);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button closes the screen; the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Overrides the layout, holder and binding hooks of BaseListAdapter for YCKItem rows.
     */
    class YCKAdapter extends BaseListAdapter<YCKAdapter.ViewHolder> {

        // alternating row background colors
        int[] color = {0xffe6e6e6,0xfffafafa};
        public YCKAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_yck;
        }

        @Override
        public YCKAdapter.ViewHolder onCreatViewHolder(View view) {
            return new YCKAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(YCKAdapter.ViewHolder holder, View convertview, int position) {
            // The cast relies on datas holding YCKItem objects, as the adapter is built with
            // yckItems.
            YCKItem item = (YCKItem) datas.get(position);
            // position%2 picks the stripe: row 0 gets 0xffe6e6e6, row 3 gives 3%2=1 and so
            // 0xfffafafa.
            holder.child.setBackgroundColor(color[position%2]);
            holder.name.setText(item.getName());
            holder.money.setText(item.getMoney());
            holder.realMoney.setText(item.getRealMoney());
            holder.staff.setText(item.getStaffName());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder{

            @InjectView(R.id.child)
            LinearLayout child;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.money)
            TextView money;
            @InjectView(R.id.realMoney)
            TextView realMoney;
            @InjectView(R.id.staff)
            TextView staff;

            public ViewHolder(View view) {
                super(view);
            }



        }

    }


    /**
     * One display row built from a DataEntity; onBindViewHolder shows name, money, realMoney and
     * staffName, while id and type are only carried along.
     */
    static class YCKItem implements Parcelable,Serializable {

        String id;
        String name;
        String money;
        String realMoney;
        String staffName;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        /**
         * Static accessor returning the same CREATOR instance.
         */
        public static Creator<YCKItem> getCREATOR() {
            return CREATOR;
        }

        /**
         * Numeric record type parsed from DataEntity.type.
         */
        int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.money);
            dest.writeString(this.realMoney);
            dest.writeString(this.staffName);
            dest.writeInt(this.type);
        }

        /**
         * Used when building rows from DataEntity; fields start null and type starts at 0.
         */
        public YCKItem() {
        }

        protected YCKItem(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.money = in.readString();
            this.realMoney = in.readString();
            this.staffName = in.readString();
            this.type = in.readInt();
        }

        /**
         * Rebuilds items through the Parcel constructor; newArray supplies the typed arrays
         * Parcelable needs.
         */
        public static final Creator<YCKItem> CREATOR = new Creator<YCKItem>() {
            @Override
            public YCKItem createFromParcel(Parcel source) {
                return new YCKItem(source);
            }

            @Override
            public YCKItem[] newArray(int size) {
                return new YCKItem[size];
            }
        };
    }


    /**
     * Shape of the list response parsed by JsonUtil.fromJson: data rows, an error string and a msg
     * shown when error is not "-1".
     */
    static class ListBean {

        private List<DataEntity> data;
        private String error;
        private String msg;

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public String getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * One server record; this screen reads id, name, type, allPrice, realPrice and staff_name
         * to build a YCKItem, and yuFuId, shopId and type for the detail Intent.
         */
        public static class DataEntity {

            private String name;
            private String pid;
            private String id;
            private String shopId;
            private String type;
            private String yuFuId;
            private String staff_name;
            private String staff_id;
            private String realPrice;
            private String allPrice;

            public void setName(String name) {
                this.name = name;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setYuFuId(String yuFuId) {
                this.yuFuId = yuFuId;
            }

            public void setStaff_name(String staff_name) {
                this.staff_name = staff_name;
            }

            public void setStaff_id(String staff_id) {
                this.staff_id = staff_id;
            }

            public void setRealPrice(String realPrice) {
                this.realPrice = realPrice;
            }

            public void setAllPrice(String allPrice) {
                this.allPrice = allPrice;
            }

            public String getName() {
                return name;
            }

            public String getPid() {
                return pid;
            }

            public String getId() {
                return id;
            }

            public String getShopId() {
                return shopId;
            }

            public String getType() {
                return type;
            }

            public String getYuFuId() {
                return yuFuId;
            }

            public String getStaff_name() {
                return staff_name;
            }

            public String getStaff_id() {
                return staff_id;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public String getAllPrice() {
                return allPrice;
            }
        }
    }
}
