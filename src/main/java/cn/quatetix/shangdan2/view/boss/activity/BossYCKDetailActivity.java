/*
 * Shows the details of one record chosen by the shopid and yufuid intent extras: a header of shop
 * and agreement fields, a list of SKBean rows and a list of SongHuoItem goods rows. initView reads
 * the extras, attaches both ListViews to their adapters, then starts three NetApi requests. Each
 * request's callback independently fills either the header or one of the two adapters. The only
 * state the three callbacks share is the pendingRequests counter and the progress bar it controls.
 * The "type" extra, kept in showtype, decides whether the total-money label shows and how
 * SonghuoAdapter fills its price, quantity and amount columns.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BossYCKDetailActivity extends BaseActivity {

    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.mark)
    TextView mark;
    @InjectView(R.id.staff)
    TextView staff;
    @InjectView(R.id.label_price)
    TextView labelPrice;
    @InjectView(R.id.label_num)
    TextView labelNum;
    @InjectView(R.id.shoukuanList)
    ListView shoukuanList;
    @InjectView(R.id.songhuoList)
    ListView songhuoList;
    @InjectView(R.id.submitBtn)
    Button submitBtn;
    @InjectView(R.id.label_all_money)
    TextView allmoney;

    /**
     * Taken from the launching intent and sent with every request. getSongHuoList passes shopid
     * before yufuid, while the other two requests pass yufuid first.
     */
    String shopid;
    String yufuid;
    /**
     * The list handed to ShouKuanAdapter when it is built; the row click listener indexes into it
     * to find the tapped item.
     */
    ArrayList<SKBean> shouKuanItems;
    ShouKuanAdapter shouKuanAdapter;
    SonghuoAdapter songhuoAdapter;
    ArrayList<SongHuoItem> songHuoItems;
    boolean isSending = false;
    /**
     * Number of requests still loading; the shared progress bar is hidden when it reaches zero.
     */
    int pendingRequests = 0;
    /**
     * Copied from the "type" extra and compared with equals both here and in every goods row bind.
     * The launching intent must therefore supply it, because a missing extra leaves it null and
     * equals would throw.
     */
    String showtype;

    /**
     * Layout for this screen. It must contain every id that BossYCKDetailActivity$$ViewInjector
     * requires, or injection throws.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_detail;
    }

    /**
     * The intent extras are read first because the listeners and requests set up below use
     * showtype and the two ids.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The submit button starts hidden, and no code in this class makes it visible again.
        submitBtn.setVisibility(View.GONE);
        shopid = getIntent().getStringExtra("shopid");
        yufuid = getIntent().getStringExtra("yufuid");
        showtype = getIntent().getStringExtra("type");
        // Both adapters are attached with empty lists before any request starts, so each ListView
        // stays empty until its callback calls changeData.
        shouKuanItems = new ArrayList<>();
        shouKuanAdapter = new ShouKuanAdapter(context, shouKuanItems);
        shoukuanList.setAdapter(shouKuanAdapter);


        // Tapping a row opens a dialog showing that row's mark, and its single button only
        // dismisses it. The position indexes shouKuanItems, the list this adapter was built with.
        shoukuanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SKBean item = shouKuanItems.get(position);
                new AlertDialog.Builder(context).setTitle("备注")
                        .setMessage(item.getMark())
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });

        // Type "0" shows the total-money label and any other value hides it. The same test chooses
        // the goods-row layout in SonghuoAdapter.
        if (showtype.equals("0")) {
            allmoney.setVisibility(View.VISIBLE);
        } else {
            allmoney.setVisibility(View.GONE);
        }

        songHuoItems = new ArrayList<>();
        songhuoAdapter = new SonghuoAdapter(context, songHuoItems);
        songhuoList.setAdapter(songhuoAdapter);

        // The three requests run concurrently; the shared progress bar is hidden only once the
        // last of them finishes.
        getShouKuanList();
        getSongHuoList();
        getInfo();
    }

    /**
     * Loads the header. The response is parsed as an array and only its first element is used: its
     * name becomes the action bar title and five of its fields fill the labelled TextViews. A null
     * or empty array leaves the header as it was.
     */
    private void getInfo() {
        pendingRequests++;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getBossYCKInfoData(context, yufuid, shopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The anonymous TypeToken subclass keeps the generic type ArrayList<InfoBean>, so
                // the parser builds InfoBean elements instead of untyped maps.
                ArrayList<InfoBean> infoBean = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<InfoBean>>() {
                });
                if (infoBean != null && infoBean.size() > 0) {
                    InfoBean b = infoBean.get(0);
                    initActionBar(b.getName());
                    shopName.setText("店铺名称：" + b.getCust_name());
                    content.setText("活动政策：" + b.getMarks());
                    money.setText("协议金额：" + b.getAllPrice());
                    mark.setText("备注信息：" + b.getMark());
                    staff.setText("业务人员：" + b.getStaff_name());
                }
            }

            @Override
            public void onFinish() {
                // Pre-decrement: after three requests start, the counter reads 3, the first two
                // onFinish calls take it to 2 and then 1, and only the third brings it to 0 and
                // hides the bar.
                if (--pendingRequests == 0) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            // Failures are ignored; onFinish still counts the request as done.
            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Fetches the SKBean rows. Only a non-empty result replaces the adapter's data, so an empty or
     * unparsable response keeps whatever rows were already shown. setListViewHeightBasedOnChildren
     * runs after changeData so that it works on the new rows.
     */
    private void getShouKuanList() {
        pendingRequests++;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getBossYCKshoukuanlist(context, yufuid, shopid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ArrayList<SKBean> items = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<SKBean>>() {
                });
                if (items != null && items.size() > 0) {
                    shouKuanAdapter.changeData(items);
                    setListViewHeightBasedOnChildren(shoukuanList);
                }
            }

            @Override
            public void onFinish() {
                if (--pendingRequests == 0) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Fetches the goods rows with shopid before yufuid plus a fixed "1" argument. Whatever the
     * parser returns goes straight to changeData, with no null or size check as in
     * getShouKuanList.
     */
    private void getSongHuoList() {
        pendingRequests++;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getBossYCKyufugoodlist(context, shopid, yufuid, "1", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ArrayList<SongHuoItem> items = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<SongHuoItem>>() {
                });
                songhuoAdapter.changeData(items);
                setListViewHeightBasedOnChildren(songhuoList);
            }

            @Override
            public void onFinish() {
                if (--pendingRequests == 0) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Up/home finishes the activity, and the event is still passed on to the superclass
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static because binding needs only the row data, unlike SonghuoAdapter, which reads showtype
     * from the activity.
     */
    static class ShouKuanAdapter extends BaseListAdapter<ShouKuanAdapter.ViewHolder> {

        /**
         * Row backgrounds alternate by position parity: even rows get the first color and odd rows
         * the second (position 3 gives 3 % 2 = 1, so 0xfffafafa).
         */
        int[] color = new int[]{0xffe6e6e6, 0xfffafafa};

        public ShouKuanAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yck_shoukuan;
        }

        @Override
        public ShouKuanAdapter.ViewHolder onCreatViewHolder(View view) {
            return new ShouKuanAdapter.ViewHolder(view);
        }

        /**
         * The data entries are cast to SKBean, so this adapter must only ever hold SKBean items.
         */
        @Override
        public void onBindViewHolder(ShouKuanAdapter.ViewHolder holder, View convertview, int position) {
            SKBean item = (SKBean) datas.get(position);
            holder.time.setText(item.getTime());
            holder.money.setText(item.getRealPrice());
            // String concatenation makes a null price display as the text "null" instead of
            // throwing.
            holder.lostMoney.setText(item.getPrice() + "");

            holder.child.setBackgroundColor(color[position % 2]);
        }


        /**
         * The fields are filled through
         * BossYCKDetailActivity$ShouKuanAdapter$ViewHolder$$ViewInjector, so the row layout must
         * contain all four ids.
         */
        static class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.money)
            TextView money;
            @InjectView(R.id.lostMoney)
            TextView lostMoney;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * One element of the info response. getInfo reads only name, cust_name, marks, allPrice, mark
     * and staff_name.
     */
    static class InfoBean {

        private String id;
        private String yufuid;
        private String name;
        private String staff_name;
        private String mark;
        private String marks;
        private String allPrice;
        private String realPrice;
        private String type;
        private String cust_name;
        private int qiankuan;

        public void setId(String id) {
            this.id = id;
        }

        public void setYufuid(String yufuid) {
            this.yufuid = yufuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setMarks(String marks) {
            this.marks = marks;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setQiankuan(int qiankuan) {
            this.qiankuan = qiankuan;
        }

        public String getId() {
            return id;
        }

        public String getYufuid() {
            return yufuid;
        }

        public String getName() {
            return name;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getMark() {
            return mark;
        }

        public String getMarks() {
            return marks;
        }

        public String getAllPrice() {
            return allPrice;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getType() {
            return type;
        }

        public String getCust_name() {
            return cust_name;
        }

        public int getQiankuan() {
            return qiankuan;
        }
    }

    /**
     * One row of the shoukuan list. The adapter shows time, realPrice and price, and the row click
     * dialog shows mark.
     */
    static class SKBean {

        private String id;
        private String price;
        private String realPrice;
        private String time;
        private String mark;
        private String shopId;

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getTime() {
            return time;
        }

        public String getMark() {
            return mark;
        }

        public String getShopId() {
            return shopId;
        }
    }

    /**
     * Declared as an inner (non-static) class so that onBindViewHolder can read the activity's
     * showtype.
     */
    class SonghuoAdapter extends BaseListAdapter<SonghuoAdapter.ViewHolder> {
        int[] color = new int[]{0xffe6e6e6, 0xfffafafa};

        public SonghuoAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yck_songhuo;
        }

        @Override
        public SonghuoAdapter.ViewHolder onCreatViewHolder(View view) {
            return new SonghuoAdapter.ViewHolder(view);
        }

        /**
         * In type "0" the price column ends with the price, the num column shows num followed by
         * goods_unit, and yck_money shows num times price. Otherwise yck_money is hidden, the
         * price column shows num plus goods_unit, and the num column shows num alone.
         */
        @Override
        public void onBindViewHolder(SonghuoAdapter.ViewHolder holder, View convertview, int position) {
            SongHuoItem item = (SongHuoItem) datas.get(position);
            holder.name.setText(item.getGoods_name());
            holder.spec.setText(item.getSpec());

            if (showtype.equals("0")) {
                holder.price.setText(item.getNum());
                double d = Double.parseDouble(item.getNum()) * Double.parseDouble(item.getPrice());
                holder.price.setText(item.getPrice());
                holder.num.setText(item.getNum()+item.getGoods_unit());

                holder.yck_money.setVisibility(View.VISIBLE);

                // Both strings must parse as numbers or parseDouble throws NumberFormatException.
                // For num "2" and price "1.5" the product is 3.0, which Double's string form shows
                // as "3.0".
                Double mo = Double.parseDouble(item.getNum()) * Double.parseDouble(item.getPrice());
                holder.yck_money.setText(""+mo);
            } else {
                holder.yck_money.setVisibility(View.GONE);

                holder.price.setText(item.getNum()+item.getGoods_unit());
                holder.num.setText(item.getNum());
            }
            holder.child.setBackgroundColor(color[position % 2]);
        }


        /**
         * Filled through BossYCKDetailActivity$SonghuoAdapter$ViewHolder$$ViewInjector, so every
         * row view needs all six ids.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView name;

            @InjectView(R.id.spec)
            TextView spec;

            @InjectView(R.id.price)
            TextView price;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.child)
            LinearLayout child;

            @InjectView(R.id.yck_money)
            TextView yck_money;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * One goods row. Binding uses goods_name, spec, num, price and goods_unit, and in type "0" num
     * and price must be numeric strings.
     */
    static class SongHuoItem {
        private String goods_name;
        private String price, unit, num, goods_spec, goods_unit, goods_cv, spec;

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setGoods_spec(String goods_spec) {
            this.goods_spec = goods_spec;
        }

        public void setGoods_unit(String goods_unit) {
            this.goods_unit = goods_unit;
        }

        public void setGoods_cv(String goods_cv) {
            this.goods_cv = goods_cv;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getNum() {
            return num;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getGoods_cv() {
            return goods_cv;
        }

        public String getSpec() {
            return spec;
        }
    }

    static class ShouResp {

        private int status;
        private String info;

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

}
