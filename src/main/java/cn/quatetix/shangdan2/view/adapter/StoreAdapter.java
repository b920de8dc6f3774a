/*
 * Shows a choice list of Store names, each with a radio button whose state is read from a
 * position-keyed SparseBooleanArray held by reference. The base adapter supplies the item_choice
 * layout, creates holders through onCreatViewHolder and calls onBindViewHolder per position.
 */
package cn.quatetix.shangdan2.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Store;

import java.util.List;

public class StoreAdapter extends BaseListAdapter<StoreAdapter.ViewHolder> {
    /**
     * Keyed by list position; positions with no entry read as false, so their radio buttons show
     * unchecked.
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
        Store store = (Store) datas.get(position);
        holder.mStore.setText(store.getName());
        // Set on every bind from checked, so a recycled row shows this position's state and not
        // the previous item's.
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
