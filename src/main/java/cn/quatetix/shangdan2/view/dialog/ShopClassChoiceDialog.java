/*
 * Shows a non-cancelable single-choice list of KeyValue items under a caller-given title and hands
 * the confirmed item to a listener. The constructor can preselect a given item, then keeps one
 * SparseBooleanArray of row flags that the adapter also reads, so row clicks rewrite the flags,
 * call notifyDataSetChanged and move focus. size is kept as a field so show can skip a dialog that
 * was never built.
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
import cn.quatetix.shangdan2.bean.KeyValue;

import java.util.List;

public class ShopClassChoiceDialog {

    public interface OnChoiceListener {
        void OnChoice(KeyValue data);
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
    KeyValue focus;
    Context context;
    SparseBooleanArray states;
    OnChoiceListener listener;
    View view;
    /**
     * Zero when the list was empty; the other fields then stay unset, and show relies on this
     * value.
     */
    int size;

    public ShopClassChoiceDialog(final Context context, String title, final List<? extends KeyValue> datas, KeyValue data,
                                 OnChoiceListener listener) {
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
        // When data is null, index stays 0 and focus starts as row 0, matching the checked mark.
        int index = 0;
        focus = datas.get(0);
        // If data equals no element, indexOf gives -1, so no row is checked while focus still
        // holds data and is what clickSure reports.
        if (data != null) {
            focus = data;
            index = datas.indexOf(focus);
        }
        //初始化状态列表
        for (int i = 0; i < size; i++) {
            // Example: index 1 of three gives {0:false, 1:true, 2:false}.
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
                // A click replaces every flag in 0..size-1, so exactly one row is checked
                // afterwards even if the preselected index was -1.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        states.put(i, true);
                    } else {
                        states.put(i, false);
                    }
                }
                adapter.notifyDataSetChanged();
                focus = datas.get(position);
            }
        });
        // With setCancelable(false), back presses and outside taps are ignored, so only the sure
        // and cancel buttons close it.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }

    public void show() {
        if (size != 0) {
            dialog.show();
        }
    }

    @OnClick(R.id.sureBtn)
    public void clickSure() {
        // Dismissal comes before the callback, and focus is the last clicked row or the
        // preselected item.
        dialog.dismiss();
        listener.OnChoice(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
    }

    static class ChoiceAdapter extends BaseListAdapter<ChoiceAdapter.ViewHolder> {

        /**
         * Same object as the dialog's states; the adapter only reads it.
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
            KeyValue data = (KeyValue) datas.get(position);
            holder.mName.setText(data.getName());
            // An index with no entry reads as false from SparseBooleanArray, showing the row
            // unchecked.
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
