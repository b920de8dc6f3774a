/*
 * Shows a titled single-choice list of ChoseStaff items in a non-cancelable alert dialog and
 * passes the picked one to a listener on the sure button. The constructor inflates the
 * single-choice layout, binds views through Butter Knife, sets the title and builds one boolean
 * flag per position in a SparseBooleanArray shared with the adapter. Tapping a row makes only that
 * position's flag true, refreshes the list and records the tapped item in focus; the sure button
 * dismisses and reports focus, cancel only dismisses. With an empty list the constructor returns
 * before building anything and show returns at once.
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
import cn.quatetix.shangdan2.view.boss.activity.BossMoneyApplyListActivity.ChoseStaff;

import java.util.List;

public class MoneyStaffChoiceDialog {

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;
    Context context;
    View view;
    Dialog dialog;
    SparseBooleanArray states;
    ChoiceAdapter adapter;
    OnChoiceListener listener;
    /**
     * Current selection, seeded from the constructor's data argument and replaced on each row tap;
     * it is what OnChoice receives.
     */
    ChoseStaff focus;
    int size;

    public interface OnChoiceListener {
        public void OnChoice(ChoseStaff data);
    }

    public MoneyStaffChoiceDialog(Context context, String title, List<? extends ChoseStaff> datas, ChoseStaff data, OnChoiceListener listener) {
        size = datas.size();
        if (size == 0) {
            return;
        }
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_single_choice, null);
        ButterKnife.inject(this, view);
        mTitle.setText(title);
        states = new SparseBooleanArray();
        focus = data;
        // With data null or absent from the list, indexOf gives -1: no flag is set true, yet focus
        // keeps data and would still be reported on confirm.
        int index = datas.indexOf(focus);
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
                // Rewrites every flag rather than only the old and new ones, e.g. with 3 rows a
                // tap on position 0 leaves true, false, false.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        states.put(i, true);
                    } else {
                        states.put(i, false);
                    }
                }
                // Needed because the flags changed inside the shared array without the adapter
                // knowing; visible rows rebind and read the new values.
                adapter.notifyDataSetChanged();
                focus = datas.get(position);
            }
        });

        // setCancelable(false) keeps the back key from closing it, so only the cancel or sure
        // button ends it.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }

    public void show() {
        if (size == 0) {
            return;
        }
        dialog.show();
    }

    @OnClick({R.id.sureBtn})
    public void clickSure() {
        // Closes first, then calls the listener; the choice sent is focus, which may still be the
        // initial data if no row was tapped.
        dialog.dismiss();
        listener.OnChoice(focus);
    }

    @OnClick({R.id.cancelBtn})
    public void clickCancel() {
        dialog.dismiss();
    }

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
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // A flag absent from the array reads as false through get, so a position with no key
            // shows unchecked.
            ChoseStaff data = (ChoseStaff) datas.get(position);
            holder.mName.setText(data.getStaff_name());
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
