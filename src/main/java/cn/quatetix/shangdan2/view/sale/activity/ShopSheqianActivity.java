/*
 * Lists a shop's Sheqian records fetched from the server and lets the user clear part of a
 * record's money, either for one row or for a batch of checked rows. getSheqianList parses the
 * response into temps, the unfiltered list, and getSheQianData copies it into the adapter,
 * filtered by the isShow choice. The pos field sets the screen mode: 0 means row taps open
 * SheqianDetailActivity and each row's clear button opens the single dialog; 1 means checkboxes
 * are shown, row taps toggle a record's isonclick flag, and the batch button collects the checked
 * rows for the batch dialog. Both dialogs check the typed amount against the owed amount's sign
 * and submit it through NetApi, and on a non-zero status the list is fetched again. isIsloding
 * holds back mode switching and single clears while a fetch runs.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.print.PrinterShopQianActivity;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ShopSheqianActivity extends BaseActivity {

    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.qingqian_btn)
    Button qingqianbtn;
    @InjectView(R.id.qingqian_print_btn)
    Button qingqian_print_btn;


    /**
     * Built once in initList over the datas list; later fetches swap its rows through changeData
     * or setData, so the adapter object itself stays the same.
     */
    DataAdapter adapter;
    /**
     * Set to 0 by a single clear and 1 by a batch clear, and passed to getSheqianList by the
     * refetch after a submit and by onResume.
     */
    int type;
    Shop shop;
    boolean isfirst;
    /**
     * Ids of the checked rows, rebuilt on each batch button press; only its size is read, to
     * require at least one checked row.
     */
    ArrayList<String> codelist;
    ArrayList<Sheqian> datas;
    /**
     * The full parsed list from the last successful fetch, replaced by new objects each time;
     * selection flags live on these objects, so a refetch drops all checks.
     */
    ArrayList<Sheqian> temps;
    ArrayList<Sheqian> smblist;
    /**
     * Id and money pairs for the batch request, filled by the batch button just before
     * showQingQianDialogpl opens, so the dialog always submits the rows checked at that moment.
     */
    ArrayList<OrderIdBean> orderidlist;
    /**
     * Screen mode: 0 is browse, 1 is select. The adapter reads it on every bind to show or hide
     * the checkboxes.
     */
    int pos;
    /**
     * Clearing permission, read once per screen from user config; it gates both entering select
     * mode and the per-row clear button.
     */
    boolean isClearDept;
    /**
     * Static, so its value is shared across instances; initView resets it to false, and onResume
     * refetches once when it is true and then clears it.
     */
    static boolean isinit = false;
    /**
     * When true, getSheQianData shows every record; when false, it hides orders of type "5" unless
     * their status is "3". It is also passed to the print screen.
     */
    boolean isShow = false;
    boolean isSending=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_sheqian_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isfirst = true;
        codelist = new ArrayList<>();
        temps = new ArrayList<>();
        smblist = new ArrayList<>();
        orderidlist = new ArrayList<>();
        pos = 0;
        isinit = false;
        initActionBar("欠款明细");
        shop = getIntent().getParcelableExtra("shop");
        // Permission is granted only when the configured value is exactly "0".
        isClearDept = SDApp.getUserConfig().getIs_clear_arrears().equals("0") ? true : false;
        initList();
        // Batch clear: collects the checked rows, sums their money and opens the batch dialog with
        // that total.
        qingqianbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three lists are cleared first, so pressing again after changing checks does
                // not keep stale entries.
                codelist.clear();
                smblist.clear();
                orderidlist.clear();
                // Reads temps, the unfiltered list, so a row checked while it was visible still
                // counts after the filter hides it.
                for (Sheqian s : temps) {
                    if (s.getIsnclick()) {
                        codelist.add(s.getId());
                        smblist.add(s);
                    }
                }
                if (codelist.size() == 0) {
                    showToast("请至少选择一个");
                } else {
                    // Example: checked rows with money "12.5" and "7.25" give mpl 19.75, and each
                    // row also adds one OrderIdBean with its own id and money.
                    double mpl = 0;
                    for (Sheqian s : smblist) {
                        mpl += Double.parseDouble(s.getMoney());
                        OrderIdBean bean = new OrderIdBean();
                        bean.setOrderid(s.getId());
                        bean.setMoney(s.getMoney());
                        orderidlist.add(bean);
                    }
                    // Formats the sum with SDApp.df and parses it back, so the total that is
                    // checked and sent matches the formatted text the dialog shows.
                    mpl = Double.parseDouble(SDApp.df.format(mpl));
                    showQingQianDialogpl(context, mpl);
                    L.d("codelist.size()-->" + codelist.size());
                }
            }
        });
    }

    protected void initList() {
        datas = new ArrayList<>();
        adapter = new DataAdapter(context, datas);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same tap does different things by mode: in browse mode it opens the detail
                // screen with the order id and owed money; in select mode it flips the row's flag
                // and redraws so its checkbox follows.
                Sheqian sheqian = (Sheqian) adapter.getData().get(position);
                if (pos == 0) {
                    Intent intent = new Intent(context, SheqianDetailActivity.class);
                    intent.putExtra("orderId", sheqian.getId());
                    intent.putExtra("qiankuan", sheqian.getMoney());
                    startActivity(intent);
                } else {
                    if (sheqian.getIsnclick()) {
                        sheqian.setIsonclick(false);
                    } else {
                        sheqian.setIsonclick(true);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        type = 0;
        // The first fetch runs as soon as the list is set up, inside initView.
        getSheqianList(type);
    }
    boolean isIsloding;
    boolean isloding = false;

    /**
     * Marks loading, requests the shop's records by shop id, and on success replaces temps and
     * refreshes the rows; isIsloding is cleared in onFinish.
     */
    private void getSheqianList(final int sheqianType) {
        isIsloding = true;
        NetApi.getShopSheqianList(context, shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                temps = new ArrayList<>();
                temps = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<Sheqian>>() {
                });
                // A null parse result and an empty list both end with an empty adapter and a
                // toast; the null case also resets temps to an empty list, so later size checks
                // and loops still work.
                if (temps != null) {
                    if (temps.size() > 0) {
                        getSheQianData();
                    } else {
                        ArrayList<Sheqian> lt = new ArrayList<>();
                        adapter.changeData(lt);
                        showToast("暂无信息");
                    }
                    isfirst = false;
                } else {
                    temps = new ArrayList<>();
                    ArrayList<Sheqian> lt = new ArrayList<>();
                    adapter.changeData(lt);
                    showToast("暂无信息");
                }
            }

            @Override
            public void onFinish() {
                isIsloding = false;
            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * Also reached through the print button's click binding; it passes the shop id, shop name and
     * the current isShow filter to the print screen.
     */
    @OnClick(R.id.qingqian_print_btn)
    public void printQianOrder() {
        Intent intent = new Intent(context, PrinterShopQianActivity.class);
        intent.putExtra("shopid", shop.getId());
        intent.putExtra("shopname", shop.getName());
        intent.putExtra("isshow", isShow);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_print:
                // Entering select mode is blocked while a fetch is running or when there are no
                // rows, so batch selection never works on stale or empty data. Leaving it is
                // always allowed.
                if (isIsloding) {
                    showToast("正在加载数据 请稍后...");
                    break;
                }
                // Blocks entering select mode with no rows; leaving select mode (pos 1) still goes
                // through.
                if (temps.size() == 0 && pos == 0) {
                    showToast("暂无数据");
                    break;
                }
                // Entering select mode needs clearing permission; a denied user stays in browse
                // mode and the icon is left unchanged.
                if (pos == 0) {
                    if(isClearDept){
                        // Example: pos 0 with permission becomes pos 1, the rows redraw with
                        // checkboxes, the icon becomes the cancel icon and the batch button
                        // appears; the next press does the reverse.
                        pos = 1;
                        adapter.notifyDataSetChanged();
                        item.setIcon(R.drawable.icon_quxiao);
                        qingqianbtn.setVisibility(View.VISIBLE);
                    }else {
                        Toast.makeText(context, "对不起,您没有清欠权限!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    pos = 0;
                    adapter.notifyDataSetChanged();
                    item.setIcon(R.drawable.icon_piliang);
                    qingqianbtn.setVisibility(View.GONE);
                }
                break;
            case R.id.action_choice:
                showChoiceDialog();
                break;
            default:
                // Menu ids this screen does not handle go to the base class, whose result is
                // returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }

    /**
     * The radio button shows the current isShow before the dialog opens. A tap anywhere on the
     * dialog's view flips isShow, filters temps again without a new fetch and closes the dialog.
     */
    private void showChoiceDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText("预单未到货");
        RadioButton rb = (RadioButton) view.findViewById(R.id.checkBtn);
        rb.setChecked(isShow);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        dialog.show();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShow = !isShow;
                getSheQianData();
                dialog.cancel();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_sheqian_choice, menu);
        return true;
    }

    /**
     * Binds one Sheqian per row. It reads the activity's pos and isClearDept at bind time, so
     * notifyDataSetChanged after a mode switch is enough to show or hide the checkboxes.
     */
    class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {

        /**
         * Row backgrounds alternate on position % 2, so this array needs at least two entries.
         */
        int[] color = SDApp.color;

        public DataAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_shop_sheqian;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final View convertview, int position) {
            final Sheqian sheqian = (Sheqian) datas.get(position);
            L.d("");
            if (pos == 1) {
                holder.mCb.setVisibility(View.VISIBLE);
            } else {
                holder.mCb.setVisibility(View.GONE);
            }
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mMoney.setText(sheqian.getMoney());
            holder.mTime.setText(sheqian.getTime());

            // The listener is set again on every bind because row views are reused; each one
            // captures the Sheqian now bound to this row.
            holder.clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isIsloding) {
                        showToast("正在加载数据 请稍后...");
                        return;
                    }
                    // The per-row clear works only in browse mode; in select mode a permitted tap
                    // does nothing.
                    if (isClearDept) {
                        if (pos == 0) {
                            showQingQianDialog(context, sheqian);
                        }
                    } else {
                        Toast.makeText(context, "对不起,您没有清欠权限!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The checkbox is set from the model before the click listener is set, and setChecked
            // does not fire a click listener, so a reused row shows this record's state without
            // changing it.
            holder.mCb.setChecked(sheqian.getIsnclick());
            holder.mCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox toggles its own display; this keeps the record's flag in step
                    // with it, and that flag is what the batch button reads.
                    if (sheqian.getIsnclick()) {
                        sheqian.setIsonclick(false);
                    } else {
                        sheqian.setIsonclick(true);
                    }
                }
            });
        }

        /**
         * Its view fields are filled by the matching ViewInjector when the holder is built.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.money)
            TextView mMoney;
            @InjectView(R.id.time)
            TextView mTime;
            @InjectView(R.id.qingqian_cb)
            CheckBox mCb;
            @InjectView(R.id.clearBtn)
            RelativeLayout clearBtn;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * On a press, a focused EditText loses focus and the keyboard is hidden if the touch lands
     * outside it, and then the normal dispatch runs. Other actions follow the
     * window-then-onTouchEvent path, the same path the default dispatch uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds. The
     * bounds are strict, so a touch exactly on an edge counts as outside. Example: an EditText at
     * left 100 with width 200 keeps the keyboard for x between 100 and 300, not counting either
     * end.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Single-record clear. The dialog cannot be cancelled, so only its two buttons close it. The
     * spinner lists the user's pay styles, and the owed amount shown is the record's money string.
     */
    public void showQingQianDialog(Context context, final Sheqian sheqian) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qingqian, null);
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        TextView lostMoney = (TextView) ButterKnife.findById(view, R.id.lostMoney);
        final EditText content = (EditText) ButterKnife.findById(view, R.id.content);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        final Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);
        final Spinner payStyleSpinner = (Spinner) ButterKnife.findById(view, R.id.pay_style_spinner);
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, payStyleList);
        payStyleSpinner.setAdapter(payStyleAdapter);
        lostMoney.setText(sheqian.getMoney());
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSending) {
                    return;
                }
                if (TextUtils.isEmpty(money.getText().toString())) {
                    showToast("清欠金额不能为空!!");
                } else {
                    // Checks the typed amount against the owed amount. Owing 50: 0 or 60 are
                    // rejected and 30 passes. Owing -20: only values from -20 up to just below 0
                    // pass, so -5 passes while -30 and 0 fail. Owing 0: every non-zero amount is
                    // rejected.
                    double sheMoney = Double.parseDouble(sheqian.getMoney());
                    double qingMoney = StringUtils.toDouble(money.getText().toString());
                    if (sheMoney > 0 && qingMoney <= 0) {
                        showToast("请输入正确的清欠金额");
                        return;
                    }
                    if ((sheMoney >= 0 && qingMoney > sheMoney) || (sheMoney < 0 && (qingMoney < sheMoney || qingMoney >= 0))) {
                        showToast("清欠金额不能大于欠款金额");
                        return;
                    }
                    if (sheMoney == 0 && qingMoney != 0) {
                        showToast("请检查清欠金额");
                        return;
                    }
                    // The button is disabled while the request runs and is re-enabled in onFinish
                    // and onFailure.
                    sureBtn.setEnabled(false);
                    sureBtn.setText("清欠中...");
                    type = 0;
                    L.d("money->" + money.getText().toString() + " content->" + String.valueOf(content));
                    PayStyle salesTypeItem = (PayStyle) payStyleSpinner.getSelectedItem();
                    // The selected pay style's string id is parsed to the int the request takes.
                    int payStyle = Integer.parseInt(salesTypeItem.getId());
                    // The amount is sent as the parsed double joined to a string, so typing "30"
                    // sends "30.0".
                    NetApi.submitQingQian(context, payStyle, sheqian.getId(), qingMoney + "", content.getText().toString(), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ShouResp resp = JsonUtil.fromJson(responseInfo.result, ShouResp.class);
                            dialog.dismiss();
                            // The dialog closes on any parsed reply. Status 0 shows the server's
                            // info text; any other status fetches the list again.
                            if (resp.getStatus() == 0) {
                                showToast(resp.getInfo());
                            } else {
                                getSheqianList(type);

                            }
                        }

                        @Override
                        public void onFinish() {
                            sureBtn.setEnabled(true);
                            sureBtn.setText("确定");
                            isSending=false;
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            showToast(error.errorMsg);
                            sureBtn.setEnabled(true);
                            sureBtn.setText("确定");
                            isSending=false;

                        }
                    });
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSending) {
                    return;
                }
                dialog.dismiss();
            }
        });

        // When the amount field gains focus, the dialog's window is set to keep the soft keyboard
        // visible.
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
     * 批量清欠
     */
    public void showQingQianDialogpl(Context context, double mpl) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qingqian, null);
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        TextView lostMoney = (TextView) ButterKnife.findById(view, R.id.lostMoney);
        final EditText content = (EditText) ButterKnife.findById(view, R.id.content);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        final Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);
        final Spinner payStyleSpinner = (Spinner) ButterKnife.findById(view, R.id.pay_style_spinner);
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, payStyleList);
        payStyleSpinner.setAdapter(payStyleAdapter);
        lostMoney.setText("" + SDApp.df.format(mpl));
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isloding) {
                    return;
                }
                if (TextUtils.isEmpty(money.getText().toString())) {
                    showToast("清欠金额不能为空!!");
                } else {
                    double qMoney = StringUtils.toDouble(money.getText().toString());
                    // Uses the same sign rules as the single clear, checked against the rounded
                    // total mpl.
                    if (mpl > 0 && qMoney <= 0) {
                        showToast("请输入正确的清欠金额");
                        return;
                    }
                    // Example: with mpl 19.75, 20 is rejected and 10 passes; with mpl -8, only
                    // values from -8 up to just below 0 pass.
                    if ((mpl >= 0 && qMoney > mpl) || (mpl < 0 && (mpl > qMoney || qMoney >= 0))) {
                        showToast("清欠金额不能大于欠款金额");
                        return;
                    }
                    if (mpl == 0 && qMoney != 0) {
                        showToast("请检查清欠金额");
                        return;
                    }
                    sureBtn.setEnabled(false);
                    sureBtn.setText("清欠中...");
                    L.d("money->" + money.getText().toString() + " content->" + String.valueOf(content));
                    // Recorded before the request, so the refetch after success and later onResume
                    // refetches use 1.
                    type = 1;
                    PayStyle salesTypeItem = (PayStyle) payStyleSpinner.getSelectedItem();
                    int payStyle = Integer.parseInt(salesTypeItem.getId());
                    // orderidlist is sent as it was when the dialog opened; changing checks
                    // afterwards does not change this request until the batch button is pressed
                    // again.
                    NetApi.submitQingQianpl(context, payStyle, orderidlist, money.getText().toString(), "" + SDApp.df.format(mpl), content.getText().toString(), shop.getId(), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            ShouResp resp = JsonUtil.fromJson(responseInfo.result, ShouResp.class);
                            dialog.dismiss();
                            // A null parse result only closes the dialog, with no toast and no
                            // refetch.
                            if (resp != null) {
                                if (resp.getStatus() == 0) {
                                    showToast(resp.getInfo());
                                } else {
                                    // The refetch builds new Sheqian objects, so every batch
                                    // checkbox starts unchecked again while pos stays at 1.
                                    getSheqianList(type);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            sureBtn.setEnabled(true);
                            sureBtn.setText("确定");
                            isloding = false;
                        }

                        @Override
                        public void onFailure(HttpException error) {
                            showToast(error.errorMsg);
                            sureBtn.setEnabled(true);
                            sureBtn.setText("确定");
                            isloding = false;
                        }
                    });
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isloding) {
                    return;
                }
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
     * The fetch from initView has already run, so this extra fetch happens only when isinit is
     * true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isinit) {
            getSheqianList(type);
            isinit = false;
        }
    }

    /**
     * Example: with isShow false, a record of type "5" and status "3" is kept, one of type "5"
     * with any other status is dropped, and every other type is kept. With isShow true, temps is
     * shown as it is.
     */
    public void getSheQianData() {
        if (isShow) {
            adapter.setData(temps);
        } else {
            ArrayList<Sheqian> lt = new ArrayList<>();
            for (Sheqian sq : temps) {
                if (sq.getOrderType().equals("5")) {
                    if (sq.getStatus().equals("3")) {
                        lt.add(sq);
                    }
                } else {
                    lt.add(sq);
                }
            }
            adapter.setData(lt);
        }
    }


    /**
     * A record parsed from the fetch response by the JSON keys shown. Amounts and codes stay
     * strings; money is parsed with Double.parseDouble when rows are summed or checked. isonclick
     * has no key mapping and holds the row's selection in memory.
     */
    public static class Sheqian {
        @SerializedName("order_code")
        String id;
        @SerializedName("order_total_money")
        String total;
        @SerializedName("money")
        String money;
        boolean isonclick;
        @SerializedName("create_time")
        String time;
        @SerializedName("order_remark")
        String remark;
        @SerializedName("order_type")
        String orderType;
        @SerializedName("yu_status")
        String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public boolean getIsnclick() {
            return isonclick;
        }

        public void setIsonclick(boolean s) {
            this.isonclick = s;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One entry of the batch payload, holding a checked row's id and its money string as shown at
     * selection time.
     */
    public static class OrderIdBean {
        String orderid;
        String money;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * Reply to both submit calls: status 0 shows info as a toast, and any other status refreshes
     * the list.
     */
    static class ShouResp {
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


}
