/*
 * Shows a titled single-choice list of Product items in a non-cancelable alert dialog and passes
 * the picked product to a listener on the sure button. The constructor inflates the single-choice
 * layout, binds views with Butter Knife and sets the title, then seeds the selection and a
 * SparseBooleanArray of one flag per position that the adapter reads when binding rows. A row tap
 * makes only that position true, refreshes the list and stores the product in focus; sure
 * dismisses and reports focus, cancel only dismisses. An empty list stops the constructor early
 * and makes show a no-op.
 */
package cn.quatetix.shangdan2.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
import cn.quatetix.shangdan2.bean.Product;

import java.util.List;

public class ProductsChoiceDialog {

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
     * Product reported on confirm; never null after a non-empty construction, because it falls
     * back to the first item when chosen is null.
     */
    Product focus;
    /**
     * Fixed at construction; bounds the flag loops and is the guard show checks before using
     * dialog.
     */
    int size;

    public interface OnChoiceListener {
        public void OnChoice(Product data);
    }

    public ProductsChoiceDialog(Context context, String title, List<? extends Product> datas, Product chosen, OnChoiceListener listener) {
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
        // with nothing chosen, the first item starts out selected
        int index = 0;
        focus = datas.get(0);
        // A chosen product that is not in the list makes indexOf return -1, so no row starts
        // checked even though focus holds chosen and would be reported on confirm.
        if (chosen != null) {
            focus = chosen;
            index = datas.indexOf(focus);
        }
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
                // Resets every position so at most one flag is true, e.g. with 4 rows a tap on
                // position 3 gives false, false, false, true.
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        states.put(i, true);
                    } else {
                        states.put(i, false);
                    }
                }
                // The flags were edited in place in the array the adapter shares, so this call is
                // what makes visible rows rebind and show the new check.
                adapter.notifyDataSetChanged();
                focus = datas.get(position);
            }
        });

        // setCancelable(false) stops the back key from closing the dialog, leaving the two buttons
        // as the way to close it.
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
        // Dismisses before calling the listener, which receives focus: the first item or chosen if
        // no row was tapped.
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
            Product data = (Product) datas.get(position);
            // The spec is appended in parentheses only when TextUtils.isEmpty reports it
            // non-empty, e.g. name Tea with spec 500g shows Tea(500g), while a null or empty spec
            // shows just Tea.
            holder.mName.setText(data.getName() + (TextUtils.isEmpty(data.getSpec()) ? "" : "(" + data.getSpec() + ")"));
            // get returns false for a position with no key, so such a row shows unchecked.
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
