/*
 * Shows a modal list of CustomShop entries in which one row is marked, and on confirm hands the
 * marked entry to an OnChoiceListener. The constructor inflates the layout, binds views through
 * ButterKnife, seeds the states array, attaches the adapter and builds the AlertDialog. Row taps
 * rewrite states and focus, the adapter reads states each time it binds a row, and clickSure
 * passes focus to the listener. states is one instance shared by dialog and adapter, so a change
 * shows once notifyDataSetChanged runs. With an empty list nothing is built and show does nothing.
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

public class ShopCustShopDialog {
    /**
     * The entry reported on confirm; set during construction and replaced on every row tap.
     */
    BossShopSaleScreenActivity.CustomShop focus;
    OnChoiceListener listener;
    View view;
    Context context;
    Dialog dialog;
    ChoiceAdapter adapter;
    /**
     * Item count read once in the constructor; the marking loops and show use this value, not the
     * live list size.
     */
    int size;
    /**
     * Row position to checked flag; the adapter holds this same instance, so writes here change
     * what it binds.
     */
    SparseBooleanArray states;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;

    public ShopCustShopDialog(Context context, String title, final List<? extends BossShopSaleScreenActivity.CustomShop> datas, BossShopSaleScreenActivity.CustomShop data, OnChoiceListener listener) {
        size = datas.size();
        if (size != 0) {
            this.context = context;
            this.listener = listener;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_single_choice, null);
            // Must precede mTitle.setText and mList.setAdapter, since those fields stay null until
            // injection fills them.
            ButterKnife.inject(this, view);
            mTitle.setText(title);
            states = new SparseBooleanArray();
            int index = 0;
            // With no preset data the first row starts checked and is also taken as the focus,
            // so confirming without a tap reports that row. If data is not in datas, indexOf gives -1 and
            // no row is checked.
            if (data != null) {
                focus = data;
                index = datas.indexOf(focus);
            } else {
                focus = datas.get(0);
            }
            // Every position gets an explicit entry; for three shops with data equal to the
            // second, index is 1 and states becomes false, true, false.
            for (int i = 0; i < size; i++) {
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
                    // Writing false to every other position keeps at most one row checked; tapping
                    // position 2 of three gives false, false, true.
                    for (int i = 0; i < size; i++) {
                        if (i == position) {
                            states.put(i, true);
                        } else {
                            states.put(i, false);
                        }
                    }
                    // Rebinds the visible rows so their radio buttons follow the updated states.
                    adapter.notifyDataSetChanged();
                    focus = datas.get(position);
                }
            });
            // With setCancelable(false) the back key does not close the dialog, leaving the two
            // buttons as the way out.
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        }
    }


    public void show() {
        if (size != 0) {
            dialog.show();
        }
    }

    @OnClick(R.id.sureBtn)
    public void clickSure() {
        // The dialog is dismissed first, then the listener receives whatever focus holds at that
        // moment.
        dialog.dismiss();
        listener.OnChoice(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
    }

    /**
     * Receives the confirmed entry; clickCancel closes the dialog without calling it.
     */
    public interface OnChoiceListener {
        void OnChoice(BossShopSaleScreenActivity.CustomShop choice);
    }

    /**
     * List adapter that shows each shop's name with a radio button whose state comes from the
     * shared checked array.
     */
    static class ChoiceAdapter extends BaseListAdapter<ChoiceAdapter.ViewHolder> {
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
        public ChoiceAdapter.ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChoiceAdapter.ViewHolder holder, View convertview, int position) {
            // Items are cast to CustomShop because the adapter is built with a raw List; the label
            // is customize_shop_name.
            BossShopSaleScreenActivity.CustomShop data = (BossShopSaleScreenActivity.CustomShop) datas.get(position);
            holder.mName.setText(data.customize_shop_name);
            // SparseBooleanArray.get gives false for a key it lacks, so any row without an entry
            // shows unchecked.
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
