/*
 * Shows a modal list dialog in which several Staff can be toggled on and off; on confirm it passes
 * the toggled ones to a listener. The constructor inflates and injects the layout, starts every
 * position unchecked, and shares one position-to-checked map with the adapter. Each row click
 * flips that position's flag, adds or removes the staff in list_staff, and redraws. Confirm
 * dismisses and reports list_staff; cancel only dismisses, with no callback.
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

public class StaffChoiceSomeDialog {
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;
    Context context;
    OnChoiceStaffListener listener;
    View view;
    SparseBooleanArray states;
    /**
     * Once any row is clicked this holds the last clicked staff; before that it is the constructor
     * argument. clickSure does not report it.
     */
    Staff focus;
    StaffAdapter adapter;
    Dialog dialog;
    int size;
    /**
     * Kept in click order, not list order: clicking rows 2 then 0 gives datas[2], datas[0]. Both
     * this list and states outlive dismiss, so showing the dialog again keeps the earlier picks.
     */
    ArrayList<Staff> list_staff=new ArrayList<>();

    public StaffChoiceSomeDialog(Context context, final ArrayList<Staff> datas, Staff focus, OnChoiceStaffListener listener) {
        size = datas.size();
        // An empty list stops the constructor before the dialog is built, and the size check in
        // show keeps it from using the null dialog.
        if (size == 0)
            return;
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_staff_choice, null);
        ButterKnife.inject(this, view);
        states = new SparseBooleanArray();
        this.focus = focus;
        datas.indexOf(this.focus);
        // Every entry starts unchecked
        for (int i = 0; i < size; i++) {
                states.put(i, false);
        }
        adapter = new StaffAdapter(context, datas, states);
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < size; i++) {
                    if (i == position){
                        StaffChoiceSomeDialog.this.focus=datas.get(position);
                        // A checked row is unchecked and its staff is removed by equals; an
                        // unchecked row is checked and its staff appended. Clicks on rows 1, 3, 1
                        // leave only row 3 checked and list_staff holding datas[3].
                        if (states.get(i)){
                            states.put(i, false);
                            list_staff.remove(StaffChoiceSomeDialog.this.focus);
                        }else{
                            states.put(i, true);
                            list_staff.add(StaffChoiceSomeDialog.this.focus);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }


    public void show() {
        if (size != 0)
            dialog.show();
    }

    @OnClick(R.id.sureBtn)
    public void clickSure() {
        dialog.dismiss();
        // The listener receives this same list object, so later clicks in a reopened dialog change
        // what it holds.
        listener.OnChoiceStaff(list_staff);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        dialog.dismiss();
    }


    public interface OnChoiceStaffListener {
        void OnChoiceStaff(ArrayList<Staff> list_staff);
    }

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
