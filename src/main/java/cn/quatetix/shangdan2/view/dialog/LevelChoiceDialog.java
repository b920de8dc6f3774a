/*
 * Shows a single-choice list of Level items in a non-cancelable alert dialog and hands the picked
 * item to a listener when the sure button is pressed. The constructor inflates the layout, binds
 * views through Butter Knife and fills a SparseBooleanArray with one flag per list position. The
 * adapter reads those flags when binding rows, and the item click handler rewrites them so only
 * the tapped position is true, then stores the tapped Level in focus. An empty list makes the
 * constructor stop early and show do nothing.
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
import cn.quatetix.shangdan2.bean.boss.Level;

import java.util.ArrayList;
import java.util.List;

public class LevelChoiceDialog {

    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;
    Context context;
    View view;
    Dialog dialog;
    /**
     * Shared by reference with the adapter: key i holds whether row i shows its radio button
     * checked.
     */
    SparseBooleanArray states;
    StaffAdapter adapter;
    OnChoiceLevelListener listener;
    /**
     * The Level passed to the listener on confirm; starts as the constructor's data argument and
     * follows each row tap.
     */
    Level focus;
    int size;

    public interface OnChoiceLevelListener {
        public void OnChoiceLevel(Level level);
    }

    public LevelChoiceDialog(Context context, ArrayList<Level> datas, Level data, OnChoiceLevelListener listener) {
        size = datas.size();
        if (size == 0) {
            return;
        }
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_staff_choice, null);
        ButterKnife.inject(this, view);
        states = new SparseBooleanArray();
        focus = data;
        // indexOf compares with equals; if data is null or not in the list it yields -1, so every
        // flag stays false and no row starts checked while focus still holds data.
        int index = datas.indexOf(focus);
        for (int i = 0; i < size; i++) {
            if (i == index) {
                states.put(i, true);
            } else {
                states.put(i, false);
            }
        }

        adapter = new StaffAdapter(context, datas, states);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        states.put(i, true);
                    } else {
                        states.put(i, false);
                    }
                }
                // The flags are changed in place, so this refresh is what rebinds visible rows and
                // moves the check mark, e.g. tapping position 2 of 4 leaves false, false, true,
                // false.
                adapter.notifyDataSetChanged();
                focus = datas.get(position);
            }
        });

        // With setCancelable(false) the back key does not close the dialog, so the two buttons are
        // the way out.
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
        // Dismisses before notifying, so the listener runs with the dialog already closed and
        // receives whatever focus holds, which is the initial data if no row was tapped.
        dialog.dismiss();
        listener.OnChoiceLevel(focus);
    }

    @OnClick({R.id.cancelBtn})
    public void clickCancel() {
        dialog.dismiss();
    }

    static class StaffAdapter extends BaseListAdapter<StaffAdapter.ViewHolder> {

        SparseBooleanArray checked;

        public StaffAdapter(Context context, List datas, SparseBooleanArray checked) {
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
            Level data = (Level) datas.get(position);
            holder.mName.setText(data.getName());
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
