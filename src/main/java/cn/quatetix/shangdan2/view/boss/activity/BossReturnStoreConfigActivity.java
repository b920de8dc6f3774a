/*
 * Lets the user pick a store and a staff member before opening a return car order. Each choice row
 * opens BossChoiceActivity with a type code, 1 for store and 4 for staff, under request code 97 or
 * 98; onActivityResult stores the returned name and id and shows the name. Submit refuses while
 * either id is still 0, and otherwise passes both ids and names to BossReturnCarOrderActivity and
 * closes this screen. The selections are saved to and restored from instance state.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class BossReturnStoreConfigActivity extends BaseActivity {


    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.tv_provider)
    TextView tvProvider;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    private int type;
    /**
     * 0 means nothing chosen yet; the submit check relies on this starting value.
     */
    private int staffId = 0;
    private int storeId = 0;
    private String staffName = "";
    private String storeName = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_return_store_config;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initActionBar("选择");

    }


    @OnClick({R.id.btn_submit, R.id.ll_choice_store, R.id.ll_choice_staff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Store is checked before staff, so with neither chosen only the store message
                // appears.
                if (storeId == 0) {
                    showToast("还未选择仓库");
                    return;
                } else if (staffId == 0) {
                    showToast("还未选择业务员");
                    return;
                }
                Intent goInintent = new Intent(context, BossReturnCarOrderActivity.class);
                goInintent.putExtra("storeid", storeId);
                goInintent.putExtra("staffid", staffId);
                goInintent.putExtra("staffname", staffName);
                goInintent.putExtra("storename", storeName);
                startActivity(goInintent);
                // Removes this screen, so going back from the order screen does not return here.
                finish();
                break;
            case R.id.ll_choice_store:
                type = 1;
                final Intent intent = new Intent(context, BossChoiceActivity.class);
                intent.putExtra("type", type);
                // Request code 97 marks a store pick for onActivityResult; 98 below marks a staff
                // pick.
                startActivityForResult(intent, 97);

                break;
            case R.id.ll_choice_staff:
                type = 4;
                Intent choiceTypeIntent = new Intent(context, BossChoiceActivity.class);
                choiceTypeIntent.putExtra("type", type);
                startActivityForResult(choiceTypeIntent, 98);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent nothing changes, so any earlier selection stays.
        if (data == null)
            return;
        switch (requestCode) {
            case 97:
                storeName = data.getStringExtra("name");
                tvStore.setText(storeName);
                // Falls back to -1 when the result carries no id extra.
                storeId = data.getIntExtra("id", -1);
                break;
            case 98:
                staffName = data.getStringExtra("name");
                tvProvider.setText(staffName);
                staffId = data.getIntExtra("id", -1);
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys written here must match those read in onRestoreInstanceState.
        outState.putString("storename", storeName);
        outState.putString("providername", staffName);
        outState.putInt("storeid", storeId);
        outState.putInt("providerid", staffId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        storeName = savedInstanceState.getString("storename");
        staffName = savedInstanceState.getString("providername");
        storeId = savedInstanceState.getInt("storeid", -1);
        staffId = savedInstanceState.getInt("providerid", -1);
        // Null or empty names leave the text views as they are.
        if (!TextUtils.isEmpty(storeName))
            tvStore.setText(storeName);
        if (!TextUtils.isEmpty(staffName))
            tvProvider.setText(staffName);
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow closes the screen and consumes the event.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
