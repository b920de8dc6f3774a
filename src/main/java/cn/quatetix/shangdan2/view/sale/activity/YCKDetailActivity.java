/*
 * Shows one prepaid agreement for a shop and lets the user record a collection against it, clear
 * its outstanding balance, place an order under it, pay goods or print it. initView reads the
 * shop, the agreement item, the mode flag statu and isBoss from the Intent, attaches three list
 * adapters over lists held on the activity, and calls getDetail. getDetail fetches the detail from
 * the server, refills the header views and swaps fresh lists into the adapters. statu 1 is order
 * mode, where submit opens the sale screen and the menu offers a collection dialog; any other
 * value is clear mode, where submit opens the clearing dialog. A successful collection or clearing
 * sets YCKAcitivity.isinit and reloads the detail, and the isPaying and isSending flags keep a
 * dialog from opening twice or a request from being sent twice.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterYckInfoActivity;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields marked InjectView are filled by ButterKnife.inject in onCreate. The remaining fields are
 * screen state shared between getDetail, the two dialogs and the click handlers.
 */
public class YCKDetailActivity extends BaseActivity {


    @InjectView(R.id.submitBtn)
    Button submitBtn;
    @InjectView(R.id.shopName)
    TextView shopName;
    @InjectView(R.id.content)
    TextView content;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.shengyu_title_tv)
    TextView shengyu_title_tv;
    @InjectView(R.id.mark)
    TextView mark;
    @InjectView(R.id.shoukuanList)
    ListViewForScrollView shoukuanList;
    @InjectView(R.id.songhuoList)
    ListViewForScrollView songhuoList;

    /**
     * songhuoAdapter shows goods (mode 1) over goods_list and zpAdapter shows gifts (mode 2) over
     * give_list. Both use the same SonghuoAdapter row class.
     */
    ShouKuanAdapter shouKuanAdapter;
    SonghuoAdapter songhuoAdapter;
    SonghuoAdapter zpAdapter;
    @InjectView(R.id.zp_price)
    TextView zpPrice;
    @InjectView(R.id.zp_num)
    TextView zpNum;
    @InjectView(R.id.zp_money)
    TextView zpMoney;
    @InjectView(R.id.zsmoney)
    TextView zsmoney;
    @InjectView(R.id.realmoney)
    TextView realmoney;
    @InjectView(R.id.tv_return_money)
    TextView returnMoney;
    @InjectView(R.id.time_start)
    TextView timeStart;
    @InjectView(R.id.time_end)
    TextView timeEnd;

    /**
     * Gives shouKuanAdapter an empty starting list; after a load the adapter is switched to
     * record_list through changeData.
     */
    ArrayList<ShouKuanItem> shouKuanItems;

    int type;
    /**
     * 1, which is also the default when the Intent lacks the extra, means order mode; any other
     * value means clear mode.
     */
    int statu;
    Shop shop;
    /**
     * The agreement entry passed in. Its id, prepay shop id and name go into every request and
     * Intent sent from this screen.
     */
    YCKAcitivity.ActivityListEntity yckItem;
    @InjectView(R.id.zpList)
    ListViewForScrollView zpList;

    /**
     * The last parsed detail response, null until one arrives; PayBtn does nothing while it is
     * null.
     */
    DetaileBean bean;
    /**
     * llDh holds the goods section and llZp the gift section; getDetail hides each one when its
     * filtered list is empty.
     */
    @InjectView(R.id.ll_dh)
    LinearLayout llDh;
    @InjectView(R.id.ll_zp)
    LinearLayout llZp;

    /**
     * The type string from the last detail response, forwarded to the sale screen by
     * clickSubmitBtn.
     */
    String showtype;
    @InjectView(R.id.yuemoney)
    TextView yuemoney;
    @InjectView(R.id.shengyu_tv)
    TextView shengyuTv;
    /**
     * The customer balance from the last detail, kept as text. Starting at "0.00" lets the clear
     * dialog parse it before any load, and a response with no balance falls back to the same
     * value.
     */
    String qkmoney = "0.00";
    @InjectView(R.id.paygoodBtn)
    Button paygoodBtn;
    /**
     * Set to true after a collection or clearing succeeds.
     */
    boolean ischange;
    /**
     * True from the start of getDetail until its request reaches onFinish.
     */
    boolean isloding;
    /**
     * Guards the collection dialog. It is set when the dialog opens from the menu and cleared only
     * by Cancel or a successful collection, so further menu taps while the dialog is up do
     * nothing.
     */
    private boolean isPaying = false;
    private boolean isBoss = false;
    /**
     * Shared by both dialogs. It is true while a collect or clear request is in flight and reset
     * in onFinish, so taps on Confirm are ignored until the request completes.
     */
    boolean isSending = false;
    @InjectView(R.id.myscroll)
    ScrollView myscroll;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The three lists must exist before the adapters below are built, since each adapter
        // starts on one of them.
        goods_list = new ArrayList<>();
        give_list = new ArrayList<>();
        record_list = new ArrayList<>();
        ischange = false;
        // Missing extras default to type 0, statu 1 (order mode) and isBoss false.
        type = getIntent().getIntExtra("type", 0);
        statu = getIntent().getIntExtra("statu", 1);
        isBoss = getIntent().getBooleanExtra("isBoss", false);
        // Clear mode relabels submit as the clearing action and shows the clear-amount row; order
        // mode labels it as placing an order.
        if (statu != 1) {
            submitBtn.setText("清款");
            returnMoney.setVisibility(View.VISIBLE);

        } else {
            submitBtn.setText("下单");
        }
        // Both shop and yck must be in the Intent, because both are dereferenced immediately
        // below.
        shop = getIntent().getParcelableExtra("shop");
        yckItem = getIntent().getParcelableExtra("yck");
        yuemoney.setText("客户余额:");
        // The title is the agreement name; getDetail sets it again after each successful load.
        initActionBar(yckItem.getName());
        shopName.setText("店铺名称：" + shop.getName());
        shouKuanItems = new ArrayList<>();
        shouKuanAdapter = new ShouKuanAdapter(context, shouKuanItems);
        shoukuanList.setAdapter(shouKuanAdapter);
        songhuoAdapter = new SonghuoAdapter(context, goods_list, 1);
        songhuoList.setAdapter(songhuoAdapter);

        zpAdapter = new SonghuoAdapter(context, give_list, 2);
        zpList.setAdapter(zpAdapter);


        // Loading runs last, after every adapter is attached, because its callback writes into
        // them.
        getDetail();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add action exists only in order mode, so the collection dialog cannot be opened in
        // clear mode. Returning true still displays whatever menu results.
        if (statu == 1) {
            getMenuInflater().inflate(R.menu.yck_detail, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_add) {
            // isPaying stays true until the dialog is cancelled or a collection succeeds, so a
            // second tap cannot open another dialog on top of it.
            if (!isPaying) {
                isPaying = true;
                showShouKuanDialog(context, yckItem);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public and static, so it can be set from outside this instance. When it is true at onResume,
     * it is cleared and getDetail runs once.
     */
    public static boolean isRef = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isRef) {
            isRef = false;
            getDetail();

        }
    }

    /**
     * Fetches the detail for this shop and agreement, then rebuilds the header texts and the three
     * lists. The progress bar and isloding are switched on here and switched off in onFinish.
     */
    private void getDetail() {
        isloding = true;
        mProgressBar.setVisibility(View.VISIBLE);
        NetApi.getYckDetail(context, shop.getId(), yckItem.getId(), yckItem.getYufushopid(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A body that does not parse gives a null bean. In that case the header is left as
                // it was, but the adapters are still refreshed below.
                bean = JsonUtil.fromJson(responseInfo.result, DetaileBean.class);
                if (bean != null) {
                    // Only success 1 updates the views; any other value keeps the previous header
                    // and lists.
                    if (bean.getSuccess() == 1) {
                        showtype = bean.getType();
                        // The header texts are rebuilt on every successful load, so after a
                        // collection or clearing they show the new totals.
                        shengyu_title_tv.setText("剩余:");
                        initActionBar(yckItem.getName());
                        shopName.setText("店铺名称：" + shop.getName());
                        content.setText("活动名称：" + bean.getName());
                        money.setText("协议金额：" + bean.getHdMoney());
                        zsmoney.setText("赠送金额：" + bean.getZsMoney());
                        realmoney.setText("累计收款：" + bean.getMoney());
                        timeStart.setText("开始时间：" + bean.getStarttime());
                        timeEnd.setText("结束时间：" + bean.getEndtime());
                        // The remark row is shown only for a non-empty remark; otherwise its
                        // visibility is left as it was.
                        if (!TextUtils.isEmpty(bean.remark)) {
                            mark.setVisibility(View.VISIBLE);
                            mark.setText("备注信息：" + bean.remark);
                        }
                        // A missing balance counts as "0.00" so the parsing below always has text
                        // to read.
                        qkmoney = bean.getQkmoney() != null ? bean.getQkmoney() : "0.00";
                        double total = 0;
                        // Clear mode shows the balance alone and disables submit when it is zero,
                        // leaving nothing to clear. Order mode adds the gift amount: a balance of
                        // "100.00" and a gift of "20.00" give 120.0 before SDApp.df formats it.
                        if (statu != 1) {
                            returnMoney.setText("清款金额：" + bean.getQq_money());
                            total = Double.parseDouble(qkmoney);
                            if (total == 0) {
                                // The button is also restyled to the unchecked look so that its
                                // disabled state is visible.
                                submitBtn.setEnabled(false);
                                submitBtn.setTextColor(getResources().getColor(R.color.white));
                                submitBtn.setBackgroundResource(R.drawable.state_uncheck_shape);
                            }
                        } else {
                            total = Double.parseDouble(qkmoney) + Double.parseDouble(bean.getZsMoney());
                        }
                        yuemoney.setText("客户余额：" + SDApp.df.format(total));

                        // Each load builds new list objects that keep only goods and gifts whose
                        // goods_id exists in the local product table. The adapters still point at
                        // the old lists until changeData below hands them the new ones.
                        goods_list = new ArrayList<>();
                        for (GoodsListEntity g : bean.getGoods_list()) {
                            if (DBHelper.getProductById(g.getGoods_id()) != null) {
                                goods_list.add(g);
                            }
                        }
                        give_list = new ArrayList<>();
                        for (GiveListEntity g : bean.getGive_list()) {
                            if (DBHelper.getProductById(g.getGoods_id()) != null) {
                                give_list.add(g);
                            }
                        }
                        // Collection records are used as received, with no filtering.
                        record_list = bean.getRecord_list();
                        // The gift section hides when no gift is left after filtering, and the
                        // goods section below does the same, while the balance stays visible in
                        // both cases.
                        if (give_list == null || give_list.size() == 0) {
                            llZp.setVisibility(View.GONE);
                        } else {
                            llZp.setVisibility(View.VISIBLE);
                        }
                        if (goods_list == null || goods_list.size() == 0) {
                            llDh.setVisibility(View.GONE);
                            yuemoney.setVisibility(View.VISIBLE);
                        } else {
                            llDh.setVisibility(View.VISIBLE);
                            yuemoney.setVisibility(View.VISIBLE);
                        }
                        myscroll.scrollTo(0, 10);
                    }
                }

                // This runs even when the response was not a success, pushing whichever lists are
                // currently held; before any successful load those are the empty lists from
                // initView.
                shouKuanAdapter.changeData(record_list);
                songhuoAdapter.changeData(goods_list);

                zpAdapter.changeData(give_list);
            }

            @Override
            public void onFinish() {
                isloding = false;
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                // A failure only shows a toast; every view keeps its previous content.
                showToast(error.errorMsg);
            }
        });
    }


    /**
     * Opens the goods payment screen with the agreement, gift and collected amounts from the last
     * detail, plus the shop and the agreement ids. It is ignored until a detail has loaded.
     */
    @OnClick(R.id.paygoodBtn)
    public void PayBtn() {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, YCKpayGoodsActivity.class);
        intent.putExtra("hdMoney", bean.getHdMoney());
        intent.putExtra("zsMoney", bean.getZsMoney());
        intent.putExtra("realMoney", bean.getMoney());
        intent.putExtra("shop", shop);
        intent.putExtra("yuid", yckItem.getId());
        intent.putExtra("yushopid", yckItem.getYufushopid());
        startActivity(intent);
    }

    /**
     * Passes only identifiers and names, so printing does not depend on a loaded detail.
     */
    @OnClick(R.id.printerBtn)
    public void PrinterBtn() {
        Intent intent = new Intent(context, PrinterYckInfoActivity.class);
        intent.putExtra("shopid", shop.getId());
        intent.putExtra("shopname", shop.getName());
        intent.putExtra("yuname", yckItem.getName());
        intent.putExtra("yuid", yckItem.getId());
        intent.putExtra("yushopid", yckItem.getYufushopid());
        startActivity(intent);
    }

    /**
     * Order mode starts a sale under this agreement and passes showtype from the last detail,
     * which is null if nothing has loaded yet. Clear mode opens the clearing dialog instead.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        if (statu == 1) {
            Intent intent = new Intent(context, YCKSaleActivity.class);
            intent.putExtra("shop", shop);
            intent.putExtra("yuid", yckItem.getId());//预付ID
            intent.putExtra("yuname", yckItem.getName());//预付规则名称
            intent.putExtra("showtype", showtype);
            intent.putExtra("yushopid", yckItem.getYufushopid());//预付店铺ID
            intent.putExtra("isBoss", isBoss);
            startActivity(intent);
        } else {
            showQingKuanDialog(context, yckItem);
        }

    }


    /**
     * 协议金额收款
     */
    public void showShouKuanDialog(Context context, YCKAcitivity.ActivityListEntity item) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_shoukuan, null);
        // The dialog is not cancelable, so only Cancel or a successful request closes it; that
        // keeps isPaying in step with whether the dialog is showing.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        // The locals money and content shadow the activity's views of the same names; inside this
        // method they refer to the dialog's fields.
        final EditText money = ButterKnife.findById(view, R.id.money);//收款金额
        final TextView lostMoneyView = ButterKnife.findById(view, R.id.lostMoney);//剩余金额
        final EditText content = ButterKnife.findById(view, R.id.content);//备注
        Button cancelBtn = ButterKnife.findById(view, R.id.cancelBtn);
        Button sureBtn = ButterKnife.findById(view, R.id.sureBtn);
        Spinner sp_pay_way = ButterKnife.findById(view, R.id.sp_pay_way);
        // The spinner lists the user's configured pay styles, and the selected style's id is sent
        // with the request.
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<PayStyle>(context, android.R.layout.simple_spinner_item, payStyleList);
        sp_pay_way.setAdapter(payStyleAdapter);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order. A request already in flight is ignored silently; after
                // that, an empty amount and an amount that converts to 0 each show a toast and
                // send nothing.
                if (!isSending) {
                    if (TextUtils.isEmpty(money.getText().toString())) {
                        showToast("收款金额不能为空");
                    } else if (StringUtils.toDouble(money.getText()) == 0) {
                        showToast("收款金额不能为0!!");
                    } else {
                        isSending = true;
                        // The button is made non-focusable while the request is sending, and
                        // onFinish restores it.
                        sureBtn.setFocusable(false);
                        // Sends the shop id, agreement id, prepay shop id, the typed amount, the
                        // remark and the selected pay style id.
                        NetApi.YckSk(context, shop.getId(), item.getId(), item.getYufushopid(), money.getText().toString(), content.getText().toString(), ((PayStyle) sp_pay_way.getSelectedItem()).getId(), new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                ShouResp resp = JsonUtil.fromJson(responseInfo.result, ShouResp.class);
                                showToast(resp.getInfo());
                                // Status 1 closes the dialog, flags the agreement list through
                                // YCKAcitivity.isinit and reloads this detail. Any other status
                                // leaves the dialog open with the server's message shown.
                                if (resp.getStatus() == 1) {
                                    isPaying = false;
                                    dialog.dismiss();
                                    YCKAcitivity.isinit = true;
                                    ischange = true;
                                    getDetail();
                                }
                            }

                            @Override
                            public void onFinish() {
                                isSending = false;
                                sureBtn.setFocusable(true);
                            }

                            @Override
                            public void onFailure(HttpException error) {
                                showToast(error.errorMsg);
                            }
                        });
                    }
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is the only other place isPaying is cleared.
                isPaying = false;
                dialog.dismiss();
            }
        });
        // Asks for the soft keyboard to stay visible once the amount field gains focus.
        money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        dialog.show();
    }

    /**
     * 清款
     */
    public void showQingKuanDialog(Context context, YCKAcitivity.ActivityListEntity item) {
        // Reuses the collection dialog layout, then retitles it and hides the ll_real row so that
        // it serves for clearing.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_shoukuan, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        final EditText money = ButterKnife.findById(view, R.id.money);//收款金额
        // The amount is the current balance formatted by SDApp.df and made unfocusable so it
        // cannot be edited; the request sends exactly this text.
        money.setText(SDApp.df.format(Double.parseDouble(qkmoney)));
        money.setFocusable(false);
        final TextView lostMoneyView = ButterKnife.findById(view, R.id.lostMoney);//剩余金额
        final EditText text = ButterKnife.findById(view, R.id.content);//备注
        Button cancelBtn = ButterKnife.findById(view, R.id.cancelBtn);
        Button sureBtn = ButterKnife.findById(view, R.id.sureBtn);
        final Spinner sp_pay_way = ButterKnife.findById(view, R.id.sp_pay_way);
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<PayStyle>(context, android.R.layout.simple_spinner_item, payStyleList);
        sp_pay_way.setAdapter(payStyleAdapter);
        // The title and amount label are replaced so that the shared layout reads as clearing and
        // as the amount to be cleared.
        TextView tt = (TextView) view.findViewById(R.id.title);
        tt.setText("清款");
        TextView textView = (TextView) view.findViewById(R.id.title_order);
        textView.setText("应清金额");
        view.findViewById(R.id.ll_real).setVisibility(View.GONE);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Uses the same in-flight guard as the collection dialog, shared through
                    // isSending; isPaying plays no part here.
                    if (isSending) {
                        return;
                    }
                    isSending = true;
                    sureBtn.setFocusable(false);
                    // Unlike a collection, this request sends no remark or pay style, only the ids
                    // and the prefilled amount.
                    NetApi.Yckqk(context, shop.getId(), item.getId(), item.getYufushopid(), money.getText().toString(), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ShouResp resp = JsonUtil.fromJson(responseInfo.result, ShouResp.class);
                            // A reply that does not parse is ignored, and the dialog stays open.
                            if (resp != null) {
                                showToast(resp.getInfo());
                                // As with collection, status 1 closes the dialog, flags the list
                                // screen and reloads the detail.
                                if (resp.getStatus() == 1) {
                                    dialog.dismiss();
                                    YCKAcitivity.isinit = true;
                                    ischange = true;
                                    getDetail();
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            isSending = false;
                            sureBtn.setFocusable(true);
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            showToast(error.errorMsg);
                        }
                    });
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; there is no flag to reset because this dialog
                // never sets isPaying.
                dialog.dismiss();
            }
        });
        money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        dialog.show();
    }

    /**
     * Binds the InjectView fields and OnClick handlers after the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    /**
     * One collection row; Gson's SerializedName maps the JSON keys realPrice and shengyuPrice onto
     * money and lostMoney, while time and mark keep their own names.
     */
    static class ShouKuanItem {
        @SerializedName("realPrice")
        String money;
        @SerializedName("shengyuPrice")
        String lostMoney;
        String time;
        String mark;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLostMoney() {
            return lostMoney;
        }

        public void setLostMoney(String lostMoney) {
            this.lostMoney = lostMoney;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }

    /**
     * Maps the JSON keys goods_name, goods_spec, singleprice and number onto the product name,
     * spec, price and quantity fields.
     */
    static class SongHuoItem {
        @SerializedName("goods_name")
        String proName;
        @SerializedName("goods_spec")
        String proSpec;
        @SerializedName("singleprice")
        String price;
        @SerializedName("number")
        String num;

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getProSpec() {
            return proSpec;
        }

        public void setProSpec(String proSpec) {
            this.proSpec = proSpec;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    /**
     * Lists the collection records from the detail response, each as a RecordListEntity.
     */
    class ShouKuanAdapter extends BaseListAdapter<ShouKuanAdapter.ViewHolder> {

        int[] color = SDApp.color;

        /**
         * datas is a raw List, and onBindViewHolder casts every entry to RecordListEntity, so only
         * such entries may be passed in.
         */
        public ShouKuanAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yck_shoukuan;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // items is final because the see listener below reads it after binding has finished.
            final RecordListEntity items = (RecordListEntity) datas.get(position);
            // The record's name, price and time fill the time, money and lostMoney views, in that
            // order.
            holder.time.setText(items.getName());
            holder.money.setText(items.getPrice());
            holder.lostMoney.setText(items.getTime());
            // position % 2 picks the stripe colour: row 0 gets color[0] and row 3 gets color[1].
            holder.child.setBackgroundColor(color[position % 2]);
            // A new listener is set on every bind, replacing any listener the row view had from
            // earlier data.
            holder.see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = "无";
                    // A non-empty mark is treated as a receipt order id and opens that sale
                    // order's detail, passing the agreement name and the record's price. An empty
                    // mark shows a remarks dialog whose message is the fixed text meaning "none".
                    if (!items.getMark().equals("")) {//收款小票号
                        Intent intent = new Intent(context, SaleOrderDetailActivity.class);
                        intent.putExtra("orderId", items.getMark());
                        intent.putExtra("yuname", yckItem.getName());//预付规则名称
                        intent.putExtra("total", "" + items.getPrice());//收款金额
                        context.startActivity(intent);
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle("备注")
                                .setMessage(s)
                                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }


                }
            });

        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.time)
            TextView time;
            @InjectView(R.id.money)
            TextView money;
            @InjectView(R.id.lostMoney)
            TextView lostMoney;
            @InjectView(R.id.item_yck_tv_see)
            TextView see;
            @InjectView(R.id.child)
            LinearLayout child;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }

    /**
     * Lists either agreement goods (showtype 1) or gifts (showtype 2). The mode chosen at
     * construction decides how each entry is cast and which fields fill the row.
     */
    class SonghuoAdapter extends BaseListAdapter<SonghuoAdapter.ViewHolder> {

        int[] color = SDApp.color;
        int showtype;//1商品，2赠品

        public SonghuoAdapter(Context context, List datas, int showtype) {
            super(context, datas);
            this.showtype = showtype;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yck_songhuo;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // A goods row shows the product name from the local database, buy_goods as the total
            // and read_num as the count, with price hidden. Spec is hidden only when the product
            // is found.
            if (showtype == 1) {
                GoodsListEntity item = (GoodsListEntity) datas.get(position);
                // getDetail has already dropped entries that are missing locally, so p is normally
                // found; when it is not, the name view is left unchanged.
                Product p = DBHelper.getProductById(item.getGoods_id());
                if (p != null) {
                    holder.name.setText(p.getName());
                    holder.spec.setVisibility(View.GONE);
                }
                holder.totalNum.setText(item.getBuy_goods());
                holder.price.setVisibility(View.GONE);
                holder.num.setText("" + item.getRead_num());
            } else {
                // A gift row always hides spec and price, and its count comes from getNumber,
                // which reads the same read_num field that goods rows use.
                GiveListEntity item = (GiveListEntity) datas.get(position);
                Product p = DBHelper.getProductById(item.getGoods_id());
                if (p != null) {
                    holder.name.setText(p.getName());
                }
                holder.spec.setVisibility(View.GONE);
                holder.price.setVisibility(View.GONE);
                holder.totalNum.setText(item.getBuy_goods());
                holder.num.setText("" + item.getNumber());
            }
            // The rows alternate between the first two SDApp colours, the same way as collection
            // rows.
            holder.child.setBackgroundColor(color[position % 2]);

        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.total_num)
            TextView totalNum;
            @InjectView(R.id.yck_money)
            TextView money;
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

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * The current data for the three adapters. initView creates them empty; getDetail replaces
     * goods_list and give_list with filtered copies and record_list with the response's list.
     */
    private List<RecordListEntity> record_list;
    private List<GiveListEntity> give_list;
    private List<GoodsListEntity> goods_list;

    /**
     * The parsed detail response. A success of 1 marks it as usable, and the money values stay
     * strings, with only the balance and the gift amount parsed into numbers.
     */
    static class DetaileBean {

        private int success;
        private String id;
        private String name;
        private String starttime;
        private String endtime;
        private String yufuprice_id;
        private String hdMoney;
        private String zsMoney;
        private String money;
        private String balance;//是客户余额
        private String is_checked;
        private String is_closed;

        /**
         * getDetail reads this field directly rather than through an accessor.
         */
        private String remark;
        private String type;
        private List<GoodsListEntity> goods_list;
        private List<GiveListEntity> give_list;
        private List<RecordListEntity> record_list;

        /**
         * Shown as the clear amount when the screen is in clear mode.
         */
        private String qq_money;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The balance field is exposed under the qkmoney accessor names; getDetail uses it both as
         * the customer balance and as the amount to clear.
         */
        public String getQkmoney() {
            return balance;
        }

        public void setQkmoney(String balance) {
            this.balance = balance;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setYufuprice_id(String yufuprice_id) {
            this.yufuprice_id = yufuprice_id;
        }

        public void setHdMoney(String hdMoney) {
            this.hdMoney = hdMoney;
        }

        public void setZsMoney(String zsMoney) {
            this.zsMoney = zsMoney;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public void setIs_closed(String is_closed) {
            this.is_closed = is_closed;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public void setGive_list(List<GiveListEntity> give_list) {
            this.give_list = give_list;
        }

        public void setRecord_list(List<RecordListEntity> record_list) {
            this.record_list = record_list;
        }

        public int getSuccess() {
            return success;
        }

        public String getId() {
            return id;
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

        public String getYufuprice_id() {
            return yufuprice_id;
        }

        public String getHdMoney() {
            return hdMoney;
        }

        public String getZsMoney() {
            return zsMoney;
        }

        public String getMoney() {
            return money;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public String getIs_closed() {
            return is_closed;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        public List<GiveListEntity> getGive_list() {
            return give_list;
        }

        public List<RecordListEntity> getRecord_list() {
            return record_list;
        }

        public String getQq_money() {
            return qq_money;
        }

        public void setQq_money(String qq_money) {
            this.qq_money = qq_money;
        }

    }

    /**
     * One agreed goods line. goods_id links it to the local product table, while buy_goods and
     * read_num fill the total and count columns.
     */
    public static class GoodsListEntity {
        private String goods_name;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        private String goods_id;
        private String buy_goods;
        private String read_num;
        private String brand_id;

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getBuy_goods() {
            return buy_goods;
        }

        public void setBuy_goods(String buy_goods) {
            this.buy_goods = buy_goods;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }

    /**
     * One gift line. Its quantity is stored in read_num but exposed through getNumber and
     * setNumber.
     */
    public static class GiveListEntity {
        private String goods_name;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        private String goods_id;
        private String buy_goods;
        private String read_num;
        private String cv_id;
        private String brand_id;
        private String price;

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setNumber(String read_num) {
            this.read_num = read_num;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return read_num;
        }

        public String getBuy_goods() {
            return buy_goods;
        }

        public void setBuy_goods(String buy_goods) {
            this.buy_goods = buy_goods;
        }
    }

    /**
     * One collection record. The adapter treats an empty mark as having no receipt and any other
     * mark as the order id to open.
     */
    public static class RecordListEntity {

        private String name;
        private String price;
        private String time;
        private String mark;

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public String getMark() {
            return mark;
        }
    }

    /**
     * The reply to a collect or clear request. getStatus returns the success field, where 1 means
     * accepted, and getInfo returns msg, which both dialogs show as a toast.
     */
    static class ShouResp {
        int success;
        String msg;

        public int getStatus() {
            return success;
        }

        public void setStatus(int status) {
            this.success = status;
        }

        public String getInfo() {
            return msg;
        }

        public void setInfo(String info) {
            this.msg = info;
        }
    }
}
