/*
 * Shows a modal list of SingleData items and reports the row the user confirms to an
 * OnChoiceListener. The constructor inflates and binds the layout, marks the row matching the
 * preset data in states, gives the adapter that same states object, and creates the AlertDialog.
 * Row taps update states and focus and refresh the list; clickSure dismisses and passes focus on.
 * The constructor does not fall back to the first row, so the preset data alone decides the
 * starting mark. An empty list builds nothing and show then does nothing.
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
import cn.quatetix.shangdan2.view.common.SingleData;

import java.util.List;

public class SingleChoiceDialog {
    /**
     * Starts as the preset data and is replaced on each row tap; this is what clickSure reports.
     */
    SingleData focus;
    OnChoiceListener listener;
    View view;
    Context context;
    Dialog dialog;
    ChoiceAdapter adapter;
    /**
     * Item count taken once at construction and used by the loops and by show.
     */
    int size;
    /**
     * Checked flag per position, shared by reference with the adapter.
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

    public SingleChoiceDialog(Context context, String title, final List<? extends SingleData> datas, SingleData data, OnChoiceListener listener) {
        size = datas.size();
        if (size != 0) {
            this.context = context;
            this.listener = listener;
            view = LayoutInflater.from(context).inflate(R.layout.dialog_single_choice, null);
            // Must run before mTitle and mList are used, since injection assigns them.
            ButterKnife.inject(this, view);
            mTitle.setText(title);
            states = new SparseBooleanArray();
            focus = data;
            // With null data, indexOf finds no match unless the list holds a null, so no row
            // starts checked and focus stays null until a tap.
            int index = datas.indexOf(focus);
            // Example: data equal to the third of three items gives index 2 and states false,
            // false, true.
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
                    // Every position is rewritten so at most one row stays checked after a tap.
                    for (int i = 0; i < size; i++) {
                        if (i == position) {
                            states.put(i, true);
                        } else {
                            states.put(i, false);
                        }
                    }
                    // Rebinds the visible rows so the radio buttons show the new selection.
                    adapter.notifyDataSetChanged();
                    focus = datas.get(position);
                }
            });
            // Not cancelable, so the back key does not close it and only the two buttons dismiss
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
        // Dismisses, then hands the current focus to the listener, which may be null if no row was
        // ever chosen.
        dialog.dismiss();
        listener.OnChoice(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
    }

    /**
     * Receives the confirmed SingleData; cancel does not call it.
     */
    public interface OnChoiceListener {
        void OnChoice(SingleData choice);
    }

    /**
     * Adapter for the choice rows, taking each label from getName and each radio state from the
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
            // Items are cast to SingleData because the adapter receives a raw List.
            SingleData data = (SingleData) datas.get(position);
            holder.mName.setText(data.getName());
            // A position missing from checked reads as false and shows unchecked.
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
