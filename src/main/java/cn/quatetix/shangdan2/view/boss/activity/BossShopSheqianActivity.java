/*
 * Lists one shop's outstanding debts and lets the user clear them, either one order at a time or
 * for several checked orders in one request. getData fetches the list for shopid and type and
 * hands the parsed SheEntity rows to initList, which builds a fresh DataAdapter. Each successful
 * clearing calls getData again. The options menu toggles pos, which the adapter reads on every
 * bind to show row checkboxes and which also decides whether the batch button is shown. Checkbox
 * state lives on each SheEntity, so the batch button reads selections from datas, and both
 * clearing dialogs check the shared isSending flag before acting.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.CharacterParser;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.activity.ShopSheqianActivity;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class BossShopSheqianActivity extends BaseActivity {

    @InjectView(R.id.searchBar)
    ClearEditText mSearchBar;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.boss_sheqian_tv_yujing)
    TextView yujing;
    @InjectView(R.id.qingqian_btn)
    Button qingqianbtn;

    /**
     * Replaced on every successful fetch; it stays null until the first one, which is why the menu
     * handler checks it before refreshing.
     */
    DataAdapter adapter;
    String shopid;
    String shopname;
    CharacterParser characterParser;
    /**
     * Last fetched list, null until the first response; the adapter shows these same entity
     * objects, so a checkbox tap in a row sets the flag that the batch button later reads here.
     */
    ArrayList<SheEntity> datas;
    /**
     * Checked entries gathered by the batch button, cleared and refilled on each press.
     */
    ArrayList<SheEntity> smblist;
    /**
     * Order code and debt pairs built alongside smblist and sent as a whole by the batch submit.
     */
    ArrayList<ShopSheqianActivity.OrderIdBean> orderidlist;
    /**
     * Sent with the list request; set to an empty string when the intent has no such extra.
     */
    String type;
    /**
     * Checked by both dialogs' confirm and cancel handlers; the request callbacks set it back to
     * false.
     */
    private boolean isSending;
    // 1 while batch selection mode is on, 0 otherwise
    private int pos = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.boss_activity_sheqian;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The progress bar stays up until the fetch's onFinish hides it; the search bar starts
        // hidden even though its text listener is attached below.
        mProgressBar.setVisibility(View.VISIBLE);
        yujing.setVisibility(View.GONE);
        mSearchBar.setVisibility(View.GONE);
        // Both lists must exist before the batch button can be pressed, since its handler clears
        // them first.
        smblist = new ArrayList<>();
        orderidlist = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        shopid = getIntent().getStringExtra("shopid");
        shopname = getIntent().getStringExtra("shopname");
        initActionBar("赊欠明细");
        initSearchBar();
        // Runs last because the request uses the shopid and type read above.
        getData();
    }

    /**
     * Fetches the debt list and rebuilds the adapter on success. A null data list shows nothing;
     * an empty one clears any earlier rows and shows a toast.
     */
    public void getData() {
        // onFinish hides the progress bar; failures show the server's error text and leave any
        // earlier list in place.
        NetApi.getBossShopSheqianList(context, shopid, type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ReBean rebean = JsonUtil.fromJson(responseInfo.result, ReBean.class);
                // Entities built from JSON start with isonclick false, so every reload drops
                // earlier checkbox selections.
                datas = (ArrayList<SheEntity>) rebean.getData();
                if (datas != null) {
                    if (datas.size() > 0) {
                        initList(datas);
                    } else {
                        initList(datas);
                        showToast("暂无数据");
                    }
                }
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(HttpException error) {
                showToast(error.errorMsg);
            }
        });
    }

    /**
     * Each call replaces the adapter, so the list scrolls back and any filter is lost. The click
     * handler reads the row from da, the list passed in, and sends that order's id, shop, time,
     * debt, totals and remark to BossSheqianDetailActivity as extras.
     */
    protected void initList(final ArrayList<SheEntity> da) {
        adapter = new DataAdapter(context, da);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SheEntity sheqian = da.get(position);
                Intent intent = new Intent(context, BossSheqianDetailActivity.class);
                intent.putExtra("id", sheqian.getOrder_id());
                intent.putExtra("shop", sheqian.getShopname());
                intent.putExtra("time", sheqian.getCreate_time());
                intent.putExtra("qiank", sheqian.getQiankuan());
                intent.putExtra("total", sheqian.getOrder_total_money());
                intent.putExtra("real", sheqian.getOrder_real_money());
                intent.putExtra("remark", sheqian.getOrder_remark());
                startActivity(intent);
            }
        });
    }

    protected void initSearchBar() {
        characterParser = new CharacterParser();
        mSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters and swaps the adapter's data.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Batch clearing collects every checked entry in datas, including rows a filter has
        // hidden. It then sums their debts and opens the batch dialog with that total.
        qingqianbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists are emptied first, so a second press does not add the same orders
                // twice.
                smblist.clear();
                orderidlist.clear();
                // datas is still null while the list loads, then nothing is selected.
                if (datas != null) {
                    for (SheEntity s : datas) {
                        if (s.isIsonclick()) {
                            smblist.add(s);
                        }
                    }
                }
                if (smblist.size() == 0) {
                    showToast("请至少选择一个");
                } else {
                    // Each debt must be numeric text, since parseDouble throws otherwise. Example:
                    // checked debts 12.5 and 30.25 give mpl 42.75 and two OrderIdBean entries
                    // carrying those order codes and debts.
                    double mpl = 0;
                    for (SheEntity s : smblist) {
                        mpl += Double.parseDouble(s.getQiankuan());
                        ShopSheqianActivity.OrderIdBean b = new ShopSheqianActivity.OrderIdBean();
                        b.setOrderid(s.getOrder_code());
                        b.setMoney(s.getQiankuan());
                        orderidlist.add(b);
                    }
                    // The sum goes through SDApp.df's format and is parsed back, so the total
                    // checked in the dialog matches the text it shows and the total it submits.
                    mpl = Double.parseDouble(SDApp.df.format(mpl));
                    showQingQianDialogpl(context, mpl);
                }
            }
        });
    }

    /**
     * An empty filter restores the whole fetched list. Other text keeps rows only when shopname
     * from the intent contains it, or when its CharacterParser.getSelling form starts with it.
     */
    private void filterData(String filterStr) {
        ArrayList<SheEntity> filterDateList = new ArrayList<SheEntity>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = datas;
        } else {
            filterDateList.clear();
            for (SheEntity sheqian : datas) {
                String name = shopname;
                if (name != null) {
                    if (name.contains(filterStr)
                            || characterParser.getSelling(name).startsWith(filterStr)) {
                        filterDateList.add(sheqian);
                    }
                }
            }
        }
        // Only the adapter's data changes; datas keeps the full list, so clearing the filter
        // brings every row back.
        adapter.setData(filterDateList);
    }

    /**
     * Envelope of the list response; getData reads only data, which it handles when null and when
     * empty.
     */
    static class ReBean {
        private boolean status;
        private int code;
        private String msg;
        private List<SheEntity> data;

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(List<SheEntity> data) {
            this.data = data;
        }

        public boolean getStatus() {
            return this.status;
        }

        public int getCode() {
            return this.code;
        }

        public String getMsg() {
            return this.msg;
        }

        public List<SheEntity> getData() {
            return this.data;
        }
    }

    /**
     * One debt row parsed from JSON. staff_name is reached through getStaffname and setStaffname.
     * isonclick holds the row's checkbox state, which the adapter toggles.
     */
    public static class SheEntity {
        private String order_id;
        private String staff_name;
        private String shopname;
        private String create_time;
        private String order_code;
        private String order_real_money;
        private String order_total_money;
        /**
         * Outstanding debt as text; both dialogs and the batch sum parse it as a number, so it
         * must hold numeric text.
         */
        private String qiankuan;
        private String order_remark;
        private boolean isonclick;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getStaffname() {
            return staff_name;
        }

        public void setStaffname(String staffname) {
            this.staff_name = staffname;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public void setOrder_real_money(String order_real_money) {
            this.order_real_money = order_real_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public void setQiankuan(String qiankuan) {
            this.qiankuan = qiankuan;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getOrder_real_money() {
            return order_real_money;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public String getQiankuan() {
            return qiankuan;
        }

        public String getOrder_remark() {
            return this.order_remark;
        }

        public void setOrder_remark(String remark) {
            this.order_remark = remark;
        }

        public boolean isIsonclick() {
            return isonclick;
        }

        public void setIsonclick(boolean isonclick) {
            this.isonclick = isonclick;
        }
    }

    /**
     * Reads pos on every bind, which is why the menu calls notifyDataSetChanged after changing it.
     */
    class DataAdapter extends BaseListAdapter<DataAdapter.ViewHolder> {
        /**
         * Only the first two entries are used, so SDApp.color needs at least two.
         */
        int[] color = SDApp.color;

        public DataAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.boss_item_sheqian;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            final SheEntity sheqian = (SheEntity) datas.get(position);
            // Example: positions 0, 2 and 4 get color[0]; positions 1 and 3 get color[1].
            holder.mChild.setBackgroundColor(color[position % 2]);
            holder.mShop.setText(sheqian.getShopname());
            holder.mRole.setText(sheqian.getStaffname());
            holder.mMoney.setText(sheqian.getQiankuan());
            holder.mStartTime.setText(sheqian.getCreate_time());
            // The end time is cleared and hidden on every bind, so a reused row view never shows
            // an old value.
            holder.mEndTime.setText("");
            holder.mEndTime.setVisibility(View.GONE);
            // The listener captures this row's entity, so tapping the detail area opens the
            // single-order dialog for the right order even after views are reused.
            holder.rvClearDept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQingQianDialog(context, sheqian);
                }
            });
            if (pos == 1) {
                holder.mCb.setVisibility(View.VISIBLE);
            } else {
                holder.mCb.setVisibility(View.GONE);
            }
            // The box is restored from the entity on each bind, so a reused row view shows its own
            // row's state.
            holder.mCb.setChecked(sheqian.isIsonclick());
            // A click listener fires only on user taps, so the setChecked above never flips the
            // flag; each tap inverts isonclick for the entity bound at that time.
            holder.mCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sheqian.isIsonclick()) {
                        sheqian.setIsonclick(false);
                    } else {
                        sheqian.setIsonclick(true);
                    }
                }
            });
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.shop)
            TextView mShop;
            @InjectView(R.id.role)
            TextView mRole;
            @InjectView(R.id.mony)
            TextView mMoney;
            @InjectView(R.id.startTime)
            TextView mStartTime;
            @InjectView(R.id.endTime)
            TextView mEndTime;
            @InjectView(R.id.qingqian_cb)
            CheckBox mCb;
            @InjectView(R.id.child)
            LinearLayout mChild;
            @InjectView(R.id.detail)
            RelativeLayout rvClearDept;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies action_print, the batch-mode toggle handled below.
        getMenuInflater().inflate(R.menu.shop_sheqian_sx, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_print) {
            if (pos == 0) {
                pos = 1;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                item.setIcon(R.drawable.icon_quxiao);
                qingqianbtn.setVisibility(View.VISIBLE);
            } else {
                pos = 0;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                item.setIcon(R.drawable.icon_piliang);
                qingqianbtn.setVisibility(View.GONE);
            }
        }
        // Home finishes before this call; the superclass result is returned for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, if the focused view is an EditText and the touch falls outside it, focus is
        // dropped and the keyboard closed. The event then takes normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                assert v != null;
                v.clearFocus();
                AppUtil.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and then to onTouchEvent, the same order of
        // steps Activity.dispatchTouchEvent follows.
        if (this.getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true when v is an EditText and the touch lies outside or on the edge of its bounds
     * in window coordinates; false for null or any other view. Example: a field at left 10 and top
     * 100, 200 wide and 50 high, spans x 10 to 210 and y 100 to 150. A touch at (50, 120) gives
     * false, (50, 300) gives true, and x exactly 10 gives true because the comparisons are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        } else {
            return false;
        }
    }

    /**
     * Single-order clearing: shows the order's debt, takes an amount, payment style and remark,
     * checks the amount against the debt and submits it under the order code. The dialog cannot be
     * cancelled by back or outside taps. It closes through the cancel button or a successful
     * response.
     */
    public void showQingQianDialog(Context context, final SheEntity sheqian) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qingqian, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        final TextView lostMoney = (TextView) ButterKnife.findById(view, R.id.lostMoney);
        final EditText content = (EditText) ButterKnife.findById(view, R.id.content);
        final Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        final Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);
        final Spinner payStyleSpinner = (Spinner) ButterKnife.findById(view, R.id.pay_style_spinner);
        // The spinner lists the payment styles from the user config; the chosen item's id must
        // parse as an integer when confirming.
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<PayStyle>(context, android.R.layout.simple_spinner_item, payStyleList);
        payStyleSpinner.setAdapter(payStyleAdapter);
        lostMoney.setText(sheqian.getQiankuan());
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSending) {
                    if (TextUtils.isEmpty(money.getText().toString())) {
                        showToast("清欠金额不能为空!!");
                    } else {
                        // Both texts must be numeric, since parseDouble throws otherwise.
                        double sheMoney = Double.parseDouble(sheqian.getQiankuan());
                        double qingMoney = Double.parseDouble(money.getText().toString());
                        // With a positive debt the amount must be positive. Example: a debt of 100
                        // rejects 0 and -5.
                        if (sheMoney > 0 && (qingMoney <= 0)) {
                            showToast("请输入正确的清欠金额");
                            return;
                        }
                        // For a debt of zero or more the amount may not exceed it; for a negative
                        // debt it must be no lower than the debt and below zero. Examples: a debt
                        // of 100 accepts 60 and rejects 150; a debt of -30 accepts -10 and rejects
                        // -40 and 5.
                        if ((sheMoney >= 0 && qingMoney > sheMoney)
                                || (sheMoney < 0 && (qingMoney < sheMoney || qingMoney >= 0))) {
                            showToast("清欠金额不能大于欠款金额");
                        } else {
                            // The button stays disabled and relabelled until a callback restores
                            // it.
                            sureBtn.setEnabled(false);
                            sureBtn.setText("清欠中...");
                            PayStyle salesTypeItem = (PayStyle) payStyleSpinner.getSelectedItem();
                            int payStyle = Integer.parseInt(salesTypeItem.getId());
                            NetApi.submitQingQian(context, payStyle, sheqian.getOrder_code(), money.getText().toString(), content.getText().toString(), new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    ShouResp resp = JsonUtil.fromJson(responseInfo.result, ShouResp.class);
                                    dialog.dismiss();
                                    // The dialog closes either way; status 0 shows the server's
                                    // info, any other status reloads the list and rebuilds the
                                    // adapter.
                                    if (resp.getStatus() == 0) {
                                        showToast(resp.getInfo());
                                    } else {
                                        getData();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Restores the button label and isSending once the request
                                    // ends; onFailure does the same after showing the error, so
                                    // the user can retry from the still-open dialog.
                                    sureBtn.setEnabled(true);
                                    sureBtn.setText("确定");
                                    isSending = false;
                                }

                                @Override
                                public void onFailure(HttpException error) {
                                    showToast(error.errorMsg);
                                    sureBtn.setEnabled(true);
                                    sureBtn.setText("确定");
                                    isSending = false;
                                }
                            });
                        }
                    }
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSending)
                    dialog.dismiss();
            }
        });
        // Focusing the amount field forces the soft keyboard visible for the dialog window.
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
     * Batch clearing for the orders in orderidlist, with mpl as the rounded total of their debts
     * passed in by the batch button. mpl is shown as the amount owed, and the entered amount is
     * checked against it before one combined request is sent.
     */
    public void showQingQianDialogpl(Context context, double mpl) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qingqian, null);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        final TextView lostMoney = (TextView) ButterKnife.findById(view, R.id.lostMoney);
        final EditText content = (EditText) ButterKnife.findById(view, R.id.content);
        final Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        final Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);
        final Spinner payStyleSpinner = (Spinner) ButterKnife.findById(view, R.id.pay_style_spinner);
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<PayStyle>(context, android.R.layout.simple_spinner_item, payStyleList);
        payStyleSpinner.setAdapter(payStyleAdapter);
        lostMoney.setText(SDApp.df.format(mpl) + "");
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSending) {
                    if (TextUtils.isEmpty(money.getText().toString())) {
                        showToast("清欠金额不能为空!!");
                    } else {
                        double qMoney = StringUtils.toDouble(money.getText().toString());
                        // Example: with a total of 42.75, this check rejects 0, and the check
                        // below accepts 20 and rejects 50.
                        if (mpl > 0 && (qMoney <= 0)) {
                            showToast("请输入正确的清欠金额");
                            return;
                        }
                        // Same bounds as the single dialog.
                        if ((mpl >= 0 && qMoney > mpl)
                                || (mpl < 0 && (mpl > qMoney || qMoney >= 0))) {
                            showToast("清欠金额不能大于欠款金额");
                        } else {
                            sureBtn.setEnabled(false);
                            sureBtn.setText("清欠中...");
                            PayStyle salesTypeItem = (PayStyle) payStyleSpinner.getSelectedItem();
                            int payStyle = Integer.parseInt(salesTypeItem.getId());
                            // Sends the payment style, every order code and debt in orderidlist,
                            // the entered amount, the formatted total, the remark and shopid in
                            // one request.
                            NetApi.submitQingQianpl(context, payStyle, orderidlist, money.getText().toString(), SDApp.df.format(mpl) + "", content.getText().toString(), shopid,
                                    new RequestCallBack<String>() {
                                        @Override
                                        public void onSuccess(ResponseInfo<String> responseInfo) {
                                            ShouResp resp = JsonUtil.fromJson(responseInfo.result, ShouResp.class);
                                            dialog.dismiss();
                                            // A null parse result only closes the dialog, with no
                                            // toast and no reload.
                                            if (resp != null) {
                                                if (resp.getStatus() == 0) {
                                                    showToast(resp.getInfo());
                                                } else {
                                                    getData();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            sureBtn.setEnabled(true);
                                            sureBtn.setText("确定");
                                            isSending = false;
                                        }

                                        @Override
                                        public void onFailure(HttpException error) {
                                            showToast(error.errorMsg);
                                            sureBtn.setEnabled(true);
                                            sureBtn.setText("确定");
                                            isSending = false;
                                        }
                                    });
                        }
                    }
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSending)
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
     * Response of both clearing requests; status 0 makes the callers show info, and any other
     * value triggers a reload.
     */
    class ShouResp {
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
     * Debt record that can travel in a Parcel. writeToParcel and the private Parcel constructor
     * must keep the same field order, or values are read back into the wrong fields.
     */
    public static class Sheqian implements Parcelable {
        private String cust_name;
        private String staff_name;
        private String create_time;
        private String order_id;
        private String order_real_money;
        private String order_total_money;
        private String qiankuan;

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_real_money(String order_real_money) {
            this.order_real_money = order_real_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public void setQiankuan(String qiankuan) {
            this.qiankuan = qiankuan;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_real_money() {
            return order_real_money;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public String getQiankuan() {
            return qiankuan;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cust_name);
            dest.writeString(this.staff_name);
            dest.writeString(this.create_time);
            dest.writeString(this.order_id);
            dest.writeString(this.order_real_money);
            dest.writeString(this.order_total_money);
            dest.writeString(this.qiankuan);
        }

        public Sheqian() {
        }

        private Sheqian(Parcel in) {
            this.cust_name = in.readString();
            this.staff_name = in.readString();
            this.create_time = in.readString();
            this.order_id = in.readString();
            this.order_real_money = in.readString();
            this.order_total_money = in.readString();
            this.qiankuan = in.readString();
        }

        /**
         * Android uses this to rebuild Sheqian objects from a Parcel and to create arrays of them.
         */
        public static final Parcelable.Creator<Sheqian> CREATOR = new Parcelable.Creator<Sheqian>() {
            @Override
            public Sheqian createFromParcel(Parcel source) {
                return new Sheqian(source);
            }

            @Override
            public Sheqian[] newArray(int size) {
                return new Sheqian[size];
            }
        };
    }


}
