/*
 * Shows brands as a single-choice list in a non-cancelable alert dialog and passes the chosen
 * Brand to a listener when the sure button is pressed. The constructor marks one row in a
 * SparseBooleanArray shared with ChoiceAdapter and sets focus. Each row tap rewrites that array,
 * redraws the list and moves focus. The size field is set before anything else, which lets show
 * skip the case where no dialog was built.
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
import cn.quatetix.shangdan2.bean.Brand;

import java.util.List;

/**
 * @Description 选择品牌
 */
public class BrandsChoiceDialog {

    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.cancelBtn)
    Button mCancelBtn;
    @InjectView(R.id.sureBtn)
    Button mSureBtn;

    View view;
    Context context;
    ChoiceAdapter adapter;
    Dialog dialog;
    OnChoiceListener listener;

    SparseBooleanArray states;
    Brand focus;

    /**
     * Also read by the row listener as the number of entries to rewrite in states.
     */
    int size;

    public BrandsChoiceDialog(Context context, String title, final List<? extends Brand> datas, Brand currentDefault, OnChoiceListener listener) {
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
        // index starts at 0 so that, with no default, the marked row matches focus. With a
        // default, indexOf finds it by equals. If the default is absent, indexOf returns -1, so no
        // row is marked while focus still holds the default.
        int index = 0;
        if (currentDefault != null) {
            focus = currentDefault;
            index = datas.indexOf(focus);
        } else {
            focus = datas.get(0);
        }
        for (int i = 0; i < size; i++) {
            if (i == index) {
                states.put(i, true);
            } else {
                states.put(i, false);
            }
        }
        // The adapter gets the same states object, so later writes made by the row listener appear
        // on the next redraw.
        adapter = new ChoiceAdapter(context, datas, states);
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
                adapter.notifyDataSetChanged();
                focus = datas.get(position);
            }
        });

        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
    }

    public void show() {
        if (size == 0) {
            return;
        }

        dialog.show();
    }

    /**
     * focus is the first row if there was no default and no row was tapped.
     */
    @OnClick(R.id.sureBtn)
    public void clickSure() {
        dialog.dismiss();
        listener.OnChoice(focus);
    }

    @OnClick(R.id.cancelBtn)
    public void clickCancel() {
        // Cancel only closes the dialog; the listener is not called.
        dialog.dismiss();
    }

    public interface OnChoiceListener {

        void OnChoice(Brand brand);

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
            Brand data = (Brand) datas.get(position);
            holder.mName.setText(data.getName());

            // The mark comes from the shared array and not from the widget, so a reused row view
            // takes the state for its current position.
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
