/*
 * Shows a modal single-choice list of stores and passes the chosen Store to a listener on confirm.
 * It preselects the store whose id matches the given id. The constructor finds the start position
 * with moren, marks it in a position-to-checked map shared with the adapter, and builds the
 * dialog. Row clicks and setFo rewrite that map so exactly one position is true, update focus and
 * redraw. Cancel only dismisses.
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

public class StoreChoiceDialog {
    @InjectView(R.id.list)
    ListView mList;
    Context context;
    OnChoiceStoreListener listener;
    View view;
    SparseBooleanArray states;
    Store focus;
    StoreAdapter adapter;
    Dialog dialog;
    public StoreChoiceDialog(Context context, final ArrayList<Store> datas, String id, OnChoiceStoreListener listener) {
        // moren runs before the empty check; on an empty list it returns 0 without indexing, and
        // the constructor then stops. id must not be null, since moren calls equals on it.
        int selectPostion= moren(datas,id);
        final int size = datas.size();
        if (size == 0)
            return;
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_store_choice, null);
        ButterKnife.inject(this, view);
        states = new SparseBooleanArray();

        for (int i = 0; i < size; i++) {
            if (i == selectPostion)
                states.put(i, true);
            else
                states.put(i, false);
        }
        // selectPostion is in range here: moren returns 0 or a found index, and size is at least
        // 1.
        focus = datas.get(selectPostion);
        adapter = new StoreAdapter(context, datas, states);
        // Longer lists use the alternative layout
        if (datas.size() > 5) {
            // Re-inflating and re-injecting replaces view, mList and the button click bindings
            // with those of dialog_store_choice2. The adapter and item listener set next therefore
            // attach to the list that is shown, and the first inflated view is dropped. Six stores
            // use this layout; five keep the first.
            view = LayoutInflater.from(context).inflate(R.layout.dialog_store_choice2, null);
            ButterKnife.inject(this, view);
        }
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < size; i++) {
                    if (i == position)
                        states.put(i, true);
                    else
                        states.put(i, false);
                }
                adapter.notifyDataSetChanged();
                focus = datas.get(position);
            }
        });
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }
    // Index of the store with the given id, or 0 when none matches
    public int moren(ArrayList<Store> datas, String id){
        if (id.equals(""))
            return 0;
        // The first matching position is returned, so with duplicate ids the earliest store is
        // chosen.
        for (int i =0;i<datas.size();i++){
            if (datas.get(i).getId().equals(id))
                return i;
        }
        return 0;
    }

    /**
     * Moves the selection to position to and redraws. datas.get(to) throws unless 0 <= to < size,
     * and states and adapter exist only if the constructor got a non-empty list.
     */
    public void setFo(int to,ArrayList<Store> datas) {
        final int size = datas.size();
        if (size == 0)
            return;
        for (int i = 0; i < size; i++) {
            if (i == to)
                states.put(i, true);
            else
                states.put(i, false);
        }
        focus = datas.get(to);
        adapter.notifyDataSetChanged();

    }

    public void show() {
        // dialog is null only when the constructor got an empty list.
        if (dialog != null)
            dialog.show();
    }

    @OnClick(R.id.sureBtn)
    public void clickSure() {
        dialog.dismiss();
        // Reports focus, which is the preselected store until a row click or setFo changes it.
        listener.OnChoiceStore(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
    }


    public interface OnChoiceStoreListener {
        void OnChoiceStore(Store store);
    }

    static class StoreAdapter extends BaseListAdapter<StoreAdapter.ViewHolder> {
        SparseBooleanArray checked;

        public StoreAdapter(Context context, List datas, SparseBooleanArray states) {
            super(context, datas);
            this.checked = states;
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
            holder.mCheck.setChecked(checked.get(position));
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView mStore;
            @InjectView(R.id.checkBtn)
            RadioButton mCheck;

            public ViewHolder(View convertView) {
                super(convertView);

            }

        }
    }
}
