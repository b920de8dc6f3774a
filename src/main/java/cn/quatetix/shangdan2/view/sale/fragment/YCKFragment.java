/*
 * Shows lists of activity entries for one shop and lets the user record a payment against an item.
 * The host feeds rows through notify: a null list removes every section below the first child of
 * mRootView, while a list goes to insertListView, which either appends a new section with its own
 * YCKAdapter or, when f is non-zero and an adapter exists, hands the rows to that adapter. Tapping
 * a row opens YCKDetailActivity when the entry is closed or checked, and otherwise shows a notice.
 * showShouKuanDialog submits a payment through NetApi, then updates the item's amounts and redraws
 * through adapter, with isSending blocking overlapping submissions.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.sale.activity.YCKAcitivity;
import cn.quatetix.shangdan2.view.sale.activity.YCKDetailActivity;

import java.util.List;

public class YCKFragment extends BaseFragment {
    @InjectView(R.id.rootView)
    LinearLayout mRootView;


    /**
     * This is replaced whenever insertListView appends a list, so it always refers to the newest
     * appended list.
     */
    ListView listView;
    /**
     * Adapter of the most recently created section; both showShouKuanDialog's success handler and
     * insertListView with a non-zero f act on it.
     */
    YCKFragment.YCKAdapter adapter;
    /**
     * Read from the "shop" argument in onCreate; its id goes with each payment, and the whole
     * object goes to YCKDetailActivity.
     */
    Shop shop;
    int index;
    /**
     * True while a payment request is in flight: it is set on submit and cleared in onFinish. It
     * is shared by every dialog this fragment opens, so a second dialog's confirm is ignored until
     * the first request finishes.
     */
    boolean isSending = false;




    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yck;
    }

    /**
     * The "type" argument is read back when a row is tapped and sent as the "statu" extra; this
     * class does not read the "title" argument.
     */
    public static YCKFragment newInstance(String title,Shop shop, int type) {
        YCKFragment fragment = new YCKFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("shop", shop);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * getArguments() is null when the fragment was built without newInstance, and this line then
     * throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shop = getArguments().getParcelable("shop");
    }


    /**
     * Only hides the yck_tv_do view; the lists are added later through notify.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        TextView do_tv =(TextView) view.findViewById(R.id.yck_tv_do);
        do_tv.setVisibility(View.GONE);

    }






    /**
     * f selects the mode. 0 always appends a new section with its own adapter. Any other value
     * reuses the current adapter when one exists and appends a section only when none does. In the
     * reuse case the inflated view is discarded and listView stays the earlier list.
     */
    private void insertListView(List<YCKAcitivity.ActivityListEntity> products, final int type, final int f) {
        // An empty list or a detached fragment adds nothing and leaves the click listener
        // unchanged.
        if (products.size()==0||getActivity() == null) return;
        View view = getActivity().getLayoutInflater().inflate(R.layout.common_product_list, null);
        TextView labelView = (TextView) ButterKnife.findById(view, R.id.label);
        ListView list =  (ListView) ButterKnife.findById(view, R.id.list);
        if (f==0){
            adapter = new YCKFragment.YCKAdapter(getActivity(), products,type);
            listView = list;
            listView.setAdapter(adapter);
            // The section goes to the end of mRootView with MATCH_PARENT (-1) width and
            // WRAP_CONTENT (-2) height.
            mRootView.addView(view, -1, -2);
        }else
        if (adapter!=null){
            // Reuses the adapter that belongs to the earlier list, so the new products appear in
            // that list rather than in a new section.
            adapter.clear();
            adapter.changeData(products);
            adapter.notifyDataSetChanged();
        }else {
            adapter = new YCKFragment.YCKAdapter(getActivity(), products,type);
            listView = list;
            listView.setAdapter(adapter);
            mRootView.addView(view, -1, -2);
        }
        // The listener is set after either branch, so in the reuse case it replaces the earlier
        // list's listener; f is captured here and later sent as the "type" extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the clicked list's own adapter.
                YCKAcitivity.ActivityListEntity items =(YCKAcitivity.ActivityListEntity) parent.getItemAtPosition(position);
                //已关闭或已审核的活动进入详情，否则提示尚未审核
                if (items.getIs_closed().equals("1") || !items.getIs_checked().equals("0")){
                    // Reached, for example, with is_closed "0" and is_checked "1"; is_closed "0"
                    // with is_checked "0" goes to the notice instead. A null is_closed or
                    // is_checked throws on equals.
                    Intent intent = new Intent(getActivity(), YCKDetailActivity.class);
                    intent.putExtra("statu",getArguments().getInt("type"));
                    intent.putExtra("shop",shop);
                    intent.putExtra("yck", items);
                    intent.putExtra("type",f);
                    startActivity(intent);
                }else {
                    // Back presses do not cancel the notice, so only its button closes it.
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setMessage("此活动尚未审核")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    dialog.show();
                }
            }
        });
    }

    /**
     * Builds a payment dialog for item: it shows the unpaid amount, checks the entered amount,
     * submits it, and on success writes the new totals back into item.
     */
    public void showShouKuanDialog(final Context context, final YCKAcitivity.YCKItem item) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yck_shoukuan, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();

        TextView lostMoneyTitle = (TextView) ButterKnife.findById(view, R.id.lostMoneyTitle);
        final EditText money = (EditText) ButterKnife.findById(view, R.id.money);
        final TextView lostMoney = (TextView) ButterKnife.findById(view, R.id.lostMoney);
        final EditText content = (EditText) ButterKnife.findById(view, R.id.content);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        final Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);

        lostMoneyTitle.setText("未收金额");
        String lostMoneyValue = "0.0";
        // The unpaid amount is allPrice minus realMoney, floored at "0.0": allPrice "100" with
        // realMoney "30" shows "70.0", while realMoney "120" shows "0.0". Both strings must parse
        // as floats, or this throws before the dialog opens.
        if (Float.parseFloat(item.getAllPrice()) - Float.parseFloat(item.getRealMoney()) >= 0) {//总金额与已收金额之差
            lostMoneyValue = String.valueOf(Float.parseFloat(item.getAllPrice()) - Float.parseFloat(item.getRealMoney()));
        }
        lostMoney.setText(lostMoneyValue);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while any earlier submission is still pending.
                if (isSending) return;
                if (TextUtils.isEmpty(money.getText().toString())) {
                    showToast("收款金额不能为空!!");
                } else if (Double.parseDouble(money.getText().toString()) == 0) {
                    showToast("收款金额不能为0!!");
                } else {
                    // The button is disabled and relabelled before the request so it cannot be
                    // pressed again; onFinish undoes both.
                    isSending = true;
                    sureBtn.setText("收款中...");
                    sureBtn.setEnabled(false);
                    NetApi.submitYckShouKuan(context, shop.getId(),item.getId(),
                            item.getYufuOrderNo(), money.getText().toString(), content.getText().toString(), new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    YCKAcitivity.ShouResp resp = JsonUtil.fromJson(responseInfo.result, YCKAcitivity.ShouResp.class);
                                    showToast(resp.getInfo());
                                    dialog.dismiss();
                                    //已收金额=总金额-未收金额+本次收款金额
                                    Double sy = Double.parseDouble(item.getAllPrice()) - Double.parseDouble(lostMoney.getText().toString()) + Double.parseDouble(money.getText().toString());
                                    // Example: allPrice 100, shown unpaid 70 and entered 20 give
                                    // 100 - 70 + 20 = 50, stored as "50.0". The unpaid value shown
                                    // in the dialog is used, not the item's current realMoney.
                                    item.setRealMoney("" + sy);
                                    // Shengyumoney grows by the entered amount, so "10" plus 20
                                    // becomes "30.0".
                                    Double sk = Double.parseDouble(item.getShengyumoney()) + Double.parseDouble(money.getText().toString());
                                    item.setShengyumoney("" + sk);
                                    // Redraws through the adapter field, which belongs to the most
                                    // recently created section.
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFinish() {
                                    // Restores the button and clears isSending so the next payment
                                    // can be sent.
                                    sureBtn.setText("确定");
                                    sureBtn.setEnabled(true);
                                    isSending = false;
                                }

                                @Override
                                public void onFailure(HttpException error) {
                                    // On failure the dialog stays open with the entered values,
                                    // ready for another try.
                                    showToast(error.errorMsg);
                                }
                            });
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Shows the soft keyboard whenever the amount field gains focus in this dialog.
        money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        dialog.show();
    }


    /**
     * With pros null, every child of mRootView after index 0 is removed, so 4 children become 1.
     * adapter and listView keep their values, so a later call with a non-zero f still reuses that
     * adapter.
     */
    public void notify(List<YCKAcitivity.ActivityListEntity> pros, int type,int f) {
        if (pros == null) {
            if (mRootView.getChildCount() > 1) {
                mRootView.removeViews(1, mRootView.getChildCount() - 1);
            }
        } else {
            insertListView(pros, type,f);
        }
    }

    /**
     * Adapter for one list section; each adapter keeps the type passed to insertListView when it
     * was created.
     */
    class YCKAdapter extends BaseListAdapter<YCKFragment.YCKAdapter.ViewHolder> {
        /**
         * Rows alternate colours by color[position % 2], so SDApp.color needs at least two
         * entries.
         */
        int[] color = SDApp.color;
        boolean isok=false;
        private int type;

        public YCKAdapter(Context context, List datas,int type) {
            super(context, datas);
            this.type=type;
        }


        /**
         * Narrows the item type so that callers such as getItemAtPosition get the entity; an
         * element of any other type throws ClassCastException.
         */
        @Override
        public  YCKAcitivity.ActivityListEntity getItem(int position) {

            return   (YCKAcitivity.ActivityListEntity)datas.get(position);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yck;
        }

        @Override
        public YCKFragment.YCKAdapter.ViewHolder onCreatViewHolder(View view) {
            return new YCKFragment.YCKAdapter.ViewHolder(view);
        }

        /**
         * Fills only the name and the two time fields: the views with ids money and realMoney show
         * starttime and endtime, and shoukuan_tv and shoukuanBtn keep what the layout defines.
         */
        @Override
        public void onBindViewHolder(YCKFragment.YCKAdapter.ViewHolder holder, View convertview, int position) {
            final  YCKAcitivity.ActivityListEntity item = (YCKAcitivity.ActivityListEntity) datas.get(position);
            holder.child.setBackgroundColor(color[position % 2]);
            holder.name.setText(item.getName());
            holder.money.setText(item.getStarttime());
            holder.realMoney.setText(item.getEndtime());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout child;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.money)
            TextView money;
            @InjectView(R.id.realMoney)
            TextView realMoney;
            @InjectView(R.id.shoukuan_tv)
            TextView shoukuan_tv;
            @InjectView(R.id.shoukuanBtn)
            RelativeLayout shoukuanBtn;

            public ViewHolder(View view) {
                super(view);
            }

        }
    }

    /**
     * Holds a response with an integer state and an info message, read and written through plain
     * getters and setters.
     */
    public static class QingResp {
        private int state;
        private String info;

        public void setState(int state) {
            this.state = state;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getState() {
            return state;
        }

        public String getInfo() {
            return info;
        }
    }
}
