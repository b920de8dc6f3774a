/*
 * Shows a modal, non-cancelable list dialog from which one Staff is picked, and reports either the
 * pick or the cancel through two callbacks. The constructor inflates and injects the layout and
 * fills a position-to-checked map with the initial focus marked. It hands that same map to the
 * adapter, so a row click that rewrites the map and notifies the adapter redraws the radio
 * buttons. Confirm dismisses and passes the current focus to the listener; cancel dismisses and
 * calls the cancel listener.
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
import cn.quatetix.shangdan2.bean.boss.Staff;

import java.util.ArrayList;
import java.util.List;

public class StaffChoiceDialog {
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;
    Context context;
    OnChoiceStaffListener listener;
    OnChoiceStaffCancleListener lcan;
    View view;
    /**
     * Keyed by row position. The adapter reads this same instance, so any change here shows on the
     * next redraw.
     */
    SparseBooleanArray states;
    Staff focus;
    StaffAdapter adapter;
    Dialog dialog;
    /**
     * Row count taken at construction. Zero means the constructor stopped early and no dialog
     * exists.
     */
    int size;

    public StaffChoiceDialog(Context context, final ArrayList<Staff> datas, Staff focus, OnChoiceStaffListener listener, OnChoiceStaffCancleListener lcan) {
        size = datas.size();
        // An empty list returns before any view or the dialog is built, leaving dialog null; show
        // checks size so it never touches it.
        if (size == 0)
            return;
        this.context = context;
        this.listener = listener;
        this.lcan = lcan;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_staff_choice, null);
        ButterKnife.inject(this, view);
        states = new SparseBooleanArray();
        this.focus = focus;
        // indexOf compares with equals and gives -1 when focus is not in the list. Then no row
        // starts checked, and clickSure reports the passed focus unchanged. If focus equals the
        // third entry, only position 2 starts true.
        int selectPostion = datas.indexOf(this.focus);
        for (int i = 0; i < size; i++) {
            if (i == selectPostion)
                states.put(i, true);
            else
                states.put(i, false);
        }
        adapter = new StaffAdapter(context, datas, states);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every position is rewritten so exactly one is true; clicking row 1 of three
                // gives false, true, false.
                for (int i = 0; i < size; i++) {
                    if (i == position)
                        states.put(i, true);
                    else
                        states.put(i, false);
                }
                adapter.notifyDataSetChanged();
                StaffChoiceDialog.this.focus = datas.get(position);
            }
        });
        // With setCancelable(false) the back key and outside touches do not close the dialog; the
        // two buttons dismiss it.
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }


    public void show() {
        if (size != 0)
            dialog.show();
    }

    @OnClick(R.id.sureBtn)
    public void clickSure() {
        dialog.dismiss();
        listener.OnChoiceStaff(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
        lcan.OnChoiceStaffCancle();
    }


    public interface OnChoiceStaffListener {
        void OnChoiceStaff(Staff focus);
    }

    public interface OnChoiceStaffCancleListener {
        void OnChoiceStaffCancle();
    }

    /**
     * Fills each item_choice row with the Staff name and the checked flag stored for its position.
     */
    static class StaffAdapter extends BaseListAdapter<StaffAdapter.ViewHolder> {
        SparseBooleanArray checked;

        public StaffAdapter(Context context, List datas, SparseBooleanArray states) {
            super(context, datas);
            this.checked = states;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_choice;
        }

        @Override
        public StaffAdapter.ViewHolder onCreatViewHolder(View view) {
            return new StaffAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StaffAdapter.ViewHolder holder, View convertview, int position) {
            Staff staff = (Staff) datas.get(position);
            holder.mName.setText(staff.getName());
            holder.mCheck.setChecked(checked.get(position));
        }


        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.checkBtn)
            RadioButton mCheck;

            public ViewHolder(View convertView) {
                super(convertView);

            }

        }
    }

}
