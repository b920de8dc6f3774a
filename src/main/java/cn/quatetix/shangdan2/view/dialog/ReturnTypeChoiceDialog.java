/*
 * Shows a non-cancelable single-choice dialog over a list of refund types and reports the
 * confirmed item to a listener. The constructor inflates the layout, binds views, and builds one
 * SparseBooleanArray that the dialog and its adapter share, so rewriting the flags and calling
 * notifyDataSetChanged redraws the radio buttons. Row clicks and setFo both rewrite every flag and
 * move focus, and clickSure hands focus on after dismissing.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.ReturnTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款方式单选dialog
 * 选择后点击确定按钮回调所选项
 */
public class ReturnTypeChoiceDialog {

    //退款方式选择监听器
    public interface OnChoiceStoreListener {
        void OnChoiceStore(ReturnTypes returnType);
    }

    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.list)
    ListView mList;
    Dialog dialog;
    StoreAdapter adapter;
    /**
     * The item handed to the listener on confirm; it starts as the first item.
     */
    ReturnTypes focus;
    Context context;
    /**
     * Maps row index to checked flag and is the same object the adapter reads, so exactly one
     * index in 0..size-1 is true after construction.
     */
    SparseBooleanArray states;
    OnChoiceStoreListener listener;
    View view;

    public ReturnTypeChoiceDialog(final Context context, final ArrayList<ReturnTypes> stores, OnChoiceStoreListener
            listener) {
        // An empty list returns before anything is built, leaving dialog null so show does
        // nothing.
        final int size = stores.size();
        if (size == 0) {
            return;
        }
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_store_choice, null);
        ButterKnife.inject(this, view);
        tv_title.setText("请选择退款方式");
        //初始化状态列表
        states = new SparseBooleanArray();
        // Example with three items: states becomes {0:true, 1:false, 2:false}, matching focus =
        // stores.get(0).
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                states.put(i, true);
            } else {
                states.put(i, false);
            }
        }
        focus = stores.get(0);
        adapter = new StoreAdapter(context, stores, states);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // size was captured at construction, so a click rewrites flags only for the
                // original item count.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        states.put(i, true);
                    } else {
                        states.put(i, false);
                    }
                }
                adapter.notifyDataSetChanged();
                focus = stores.get(position);
            }
        });
        // setCancelable(false) ignores back presses and outside taps, so only the two buttons
        // close it.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }

    /**
     * 选中指定位置的条目并刷新列表
     *
     * @param position 要选中的条目位置
     * @param stores   数据源
     */
    public void setFo(int position, ArrayList<ReturnTypes> stores) {
        // Uses the size of the passed list; position must lie in 0..size-1 or stores.get throws
        // after the flags were already rewritten. Example: position 2 of four gives {0:false,
        // 1:false, 2:true, 3:false}.
        final int size = stores.size();
        if (size == 0) {
            return;
        }
        //初始化状态列表
        for (int i = 0; i < size; i++) {
            if (i == position) {
                states.put(i, true);
            } else {
                states.put(i, false);
            }
        }
        focus = stores.get(position);
        adapter.notifyDataSetChanged();
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @OnClick(R.id.sureBtn)
    public void clickSure() {
        // The listener runs after the dialog is dismissed and receives the row last clicked or
        // set.
        dialog.dismiss();
        listener.OnChoiceStore(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
    }

    static class StoreAdapter extends BaseListAdapter<StoreAdapter.ViewHolder> {

        /**
         * The dialog's states object itself, which the adapter only reads.
         */
        SparseBooleanArray checked;

        public StoreAdapter(Context context, List datas, SparseBooleanArray checked) {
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
            ReturnTypes store = (ReturnTypes) datas.get(position);
            holder.mStore.setText(store.getName());
            // SparseBooleanArray.get returns false for an index with no entry, so such a row shows
            // unchecked.
            holder.mCheck.setChecked(checked.get(position));
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView mStore;
            @InjectView(R.id.checkBtn)
            RadioButton mCheck;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
