/*
 * Shows a non-cancelable single-choice list of CustomGoods under a caller-given title and passes
 * the confirmed item to a listener. The constructor marks one row in a SparseBooleanArray that its
 * adapter reads by reference, so a row click rewrites the flags, calls notifyDataSetChanged and
 * moves focus to the clicked item. Confirming dismisses and reports focus; cancelling only
 * dismisses, and show is skipped when size is zero.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.view.boss.activity.BossShopSaleScreenActivity;

import java.util.List;

public class ShopCustGoodsDialog {

    public interface OnChoiceListener {
        void OnChoice(BossShopSaleScreenActivity.CustomGoods data);
    }

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;
    Dialog dialog;
    ChoiceAdapter adapter;
    BossShopSaleScreenActivity.CustomGoods focus;
    Context context;
    SparseBooleanArray states;
    OnChoiceListener listener;
    View view;
    /**
     * Stays zero for an empty list and is what show checks before touching dialog.
     */
    int size;

    /**
     * This takes the same steps as the other single-choice dialog but over CustomGoods. A null
     * data preselects row 0 and focuses its item, and an empty list leaves dialog unset.
     */
    public ShopCustGoodsDialog(final Context context, String title, final List<? extends BossShopSaleScreenActivity
            .CustomGoods> datas, BossShopSaleScreenActivity
                                       .CustomGoods data, OnChoiceListener listener) {
        size = datas.size();
        if (size == 0) {
            return;
        }
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_single_choice, null);
        ButterKnife.inject(this, view);
        mTitle.setText(title);
        //初始化状态列表
        states = new SparseBooleanArray();
        int index = 0;
        focus = datas.get(0);
        if (data != null) {
            focus = data;
            // When data equals no element, indexOf returns -1 and the loop below checks no row,
            // yet focus stays on data and is still reported on confirm.
            index = datas.indexOf(focus);
        }
        //初始化状态列表
        for (int i = 0; i < size; i++) {
            // Example: index 0 of two gives {0:true, 1:false}.
            if (i == index) {
                states.put(i, true);
            } else {
                states.put(i, false);
            }
        }
        adapter = new ChoiceAdapter(context, datas, states);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag in 0..size-1 is rewritten, so after any click exactly one row is
                // checked, even when the preselected index was -1.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        states.put(i, true);
                    } else {
                        states.put(i, false);
                    }
                }
                adapter.notifyDataSetChanged();
                // focus follows the clicked row, replacing any preselected data.
                focus = datas.get(position);
            }
        });
        // setCancelable(false) ignores back presses and outside taps, so only the two buttons
        // dismiss it.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }

    /**
     * The size check guards the call because size is non-zero only after the constructor created
     * dialog.
     */
    public void show() {
        if (size != 0) {
            dialog.show();
        }
    }

    @OnClick(R.id.sureBtn)
    public void clickSure() {
        // After dismissing, the current focus goes to the listener.
        dialog.dismiss();
        listener.OnChoice(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
    }

    static class ChoiceAdapter extends BaseListAdapter<ChoiceAdapter.ViewHolder> {

        /**
         * The dialog's states object itself, shared and only read here.
         */
        SparseBooleanArray checked;

        public ChoiceAdapter(Context context, List datas, SparseBooleanArray checked) {
            super(context, datas);
            this.checked = checked;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_choice;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            BossShopSaleScreenActivity.CustomGoods data = (BossShopSaleScreenActivity.CustomGoods) datas.get(position);
            // The label is read from the customize_name field, where the other two choice adapters
            // call getName.
            holder.mName.setText(data.customize_name);
            // A row index with no stored flag reads as false and shows unchecked.
            holder.mCheck.setChecked(checked.get(position));
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.checkBtn)
            RadioButton mCheck;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
