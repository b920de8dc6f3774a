/*
 * Presents a modal list of ShopDis items with one marked row and reports the marked item to an
 * OnChoiceListener when the sure button is tapped. Construction inflates and binds the layout,
 * fills states with one flag per row, hands that same states object to the adapter, and creates
 * the AlertDialog. A row tap rewrites states, refreshes the adapter and moves focus; clickSure
 * sends focus on. If the list is empty no view, adapter or dialog is created and show skips
 * showing.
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
import cn.quatetix.shangdan2.bean.ShopDis;

import java.util.List;

public class ShopDisChoiceDialog {
    /**
     * The item sent to the listener on confirm, updated by each row tap.
     */
    ShopDis focus;
    OnChoiceListener listener;
    View view;
    Context context;
    Dialog dialog;
    ChoiceAdapter adapter;
    /**
     * Captured once from datas; later list changes do not alter the loops or show.
     */
    int size;
    /**
     * Per-position checked flags, shared by reference with the adapter.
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

    public ShopDisChoiceDialog(Context context, String title, final List<? extends ShopDis> datas, ShopDis data, OnChoiceListener listener) {
        size = datas.size();
        if (size != 0) {
            this.context = context;
            this.listener = listener;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_single_choice, null);
            // Has to run before mTitle and mList are used, as those fields are assigned here.
            ButterKnife.inject(this, view);
            mTitle.setText(title);
            states = new SparseBooleanArray();
            int index = 0;
            // Without preset data the first row is shown checked and is the initial choice.
            // A data not found in datas gives index -1 and no checked row.
            if (data != null) {
                focus = data;
                index = datas.indexOf(focus);
            } else {
                focus = datas.get(0);
            }
            // Example: with four items and no preset data, index stays 0 and states reads true,
            // false, false, false.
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
                    // Resetting all positions before marking the tapped one keeps a single checked
                    // row.
                    for (int i = 0; i < size; i++) {
                        if (i == position) {
                            states.put(i, true);
                        } else {
                            states.put(i, false);
                        }
                    }
                    // Without this the radio buttons already on screen would keep their old
                    // states.
                    adapter.notifyDataSetChanged();
                    focus = datas.get(position);
                }
            });
            // Not cancelable, so the back key leaves it open; clickSure and clickCancel dismiss
            // it.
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
        // Closes the dialog, then reports the current focus to the listener.
        dialog.dismiss();
        listener.OnChoice(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
    }

    /**
     * Callback for the confirmed ShopDis; cancel never triggers it.
     */
    public interface OnChoiceListener {
        void OnChoice(ShopDis choice);
    }

    /**
     * Adapter for the choice rows; reads the name from each ShopDis and the checked flag by
     * position.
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
            // The cast is needed because the adapter receives a raw List.
            ShopDis data = (ShopDis) datas.get(position);
            holder.mName.setText(data.getName());
            // Positions missing from checked read as false and show unchecked.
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
