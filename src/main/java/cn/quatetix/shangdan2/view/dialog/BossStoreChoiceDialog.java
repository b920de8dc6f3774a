/*
 * Shows a single-choice list of stores in a non-cancelable alert dialog and passes the chosen
 * Store to a listener when the sure button is pressed. The constructor picks the starting row with
 * moren and builds a SparseBooleanArray of checked rows that it shares with StoreAdapter. Each row
 * tap or setFo call rewrites that array and focus, then asks the adapter to redraw. Subclasses
 * supply cancelClick, which runs after the cancel button closes the dialog.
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
import cn.quatetix.shangdan2.bean.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 选择店铺弹出框
 */
public abstract class BossStoreChoiceDialog {

    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    Context context;
    View view;
    StoreAdapter adapter;
    OnChoiceStoreListener listener;
    Dialog dialog;

    SparseBooleanArray states;
    Store focus;

    /**
     * With no stores the constructor returns before building anything, so dialog stays null and
     * show does nothing. Example: with three stores and presetId matching the third, states
     * becomes {0:false, 1:false, 2:true} and focus is that store.
     */
    public BossStoreChoiceDialog(Context context, final ArrayList<Store> stores, String presetId, OnChoiceStoreListener listener) {
        int selectPostion = moren(stores, presetId);

        int size = (stores == null ? 0 : stores.size());
        if (size == 0) {
            return;
        }

        this.context = context;
        this.listener = listener;

        /**
         * 生成dialog
         */
        view = LayoutInflater.from(context).inflate(R.layout.dialog_store_choice, null);
        ButterKnife.inject(this, view);

        states = new SparseBooleanArray();
        for (int i = 0; i < size; i++) {
            if (i == selectPostion) {
                states.put(i, true);
            } else {
                states.put(i, false);
            }
        }

        focus = (stores == null ? null : stores.get(selectPostion));

        adapter = new StoreAdapter(context, stores, states);
        // Above five stores a second layout is inflated and injected, which replaces mList,
        // tvTitle and the button bindings. This must happen before setAdapter so that the adapter
        // is set on the list the dialog actually shows.
        if (size > 5) {
            view = LayoutInflater.from(context).inflate(R.layout.dialog_store_choice2, null);
            ButterKnife.inject(this, view);
        }

        mList.setAdapter(adapter);

        // Copied to a final local so the anonymous listener can read the row count.
        final int count = size;

        // states is the same object the adapter reads, so rewriting it and calling
        // notifyDataSetChanged moves the radio mark to the tapped row.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < count; i++) {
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

        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }

    /**
     * Needs tvTitle, which is injected only when the constructor got a non-empty list.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Returns the index of the first store whose id equals presetId. It returns 0 when stores is
     * null, when presetId is empty, or when nothing matches.
     */
    public int moren(ArrayList<Store> stores, String presetId) {
        int position = 0;
        if (stores == null) {
            return position;
        }
        if (!(presetId.equals(""))) {
            for (int i = 0; i < stores.size(); i++) {
                if (stores.get(i).getId().equals(presetId)) {
                    position = i;
                    return position;
                }
            }
        }
        return position;
    }

    /**
     * Selects a row from code, marking it alone and making it focus. It relies on states and
     * adapter from a non-empty construction, and position must be below stores.size().
     */
    public void setFo(int position, ArrayList<Store> stores) {
        int size = stores.size();
        if (size == 0) {
            return;
        } else {
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    states.put(i, true);
                } else {
                    states.put(i, false);
                }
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
        // Closes the dialog before handing the listener focus: the last tapped row, the row set by
        // setFo, or the row moren picked.
        dialog.dismiss();
        listener.OnChoiceStore(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
        cancelClick();
    }

    /**
     * 取消按钮后执行方法（由开发者根据业务编写）
     */
    public abstract void cancelClick();

    public interface OnChoiceStoreListener {
        void OnChoiceStore(Store store);
    }

    static class StoreAdapter extends BaseListAdapter<StoreAdapter.ViewHolder> {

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
            Store store = (Store) datas.get(position);
            holder.mStore.setText(store.getName());
            // The mark is read from the shared array on every bind, so a reused row view always
            // shows the state for its current position.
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
