/*
 * Collects the choices needed before goods are entered into stock: a warehouse, an inbound type
 * and, for purchase inbound, a supplier. Each choice row opens BossChoiceActivity with a type code
 * and a request code. onActivityResult stores the returned name and id and updates the matching
 * label. The chosen ids and names live in fields that onSaveInstanceState and
 * onRestoreInstanceState carry across recreation. Submit checks those fields, hands them to
 * BossInStoreActivity and closes this screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;

public class BossInStoreConfigActivity extends BaseActivity {
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.tv_instore_type)
    TextView tvInstoreType;
    @InjectView(R.id.tv_provider)
    TextView tvProvider;
    @InjectView(R.id.ll_choice_provider)
    LinearLayout llChoiceProvider;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Last type code sent to BossChoiceActivity: 1 for store, 2 for inbound type, 3 for supplier.
     */
    private int type;
    /**
     * An id of -1 means nothing has been chosen yet. Submit checks this only for store and inbound
     * type, so providerId can still be -1 when BossInStoreActivity starts.
     */
    private int providerId = -1;
    private int storeId = -1;
    private int inStoreType = -1;
    private String providerName = "";
    private String storeName = "";
    private String inStoreTypeName = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_in_store_config;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("入库商品");
    }

    @OnClick({2131689753, 2131689755, 2131689757,2131689697})
    public void onViewClicked(View view) {
        // Clicks from all four bound views arrive here and are told apart by view id; any other id
        // reaches default and does nothing.
        switch (view.getId()) {
            // Store is checked before inbound type, so with neither chosen only the store message
            // shows.
            case R.id.btn_submit:
                if (storeId == -1) {
                    showToast("还未选择仓库");
                    return;
                }
                if (inStoreType == -1) {
                    showToast("还未选择入库类型");
                    return;
                }
                Intent goInintent = new Intent(context, BossInStoreActivity.class);
                goInintent.putExtra("storeid", storeId);
                goInintent.putExtra("intype", inStoreType);
                goInintent.putExtra("provider", providerId);
                goInintent.putExtra("providername", providerName);
                goInintent.putExtra("storename", storeName);
                startActivity(goInintent);
                // Finishing removes this screen, so pressing Back in BossInStoreActivity does not
                // come back to it.
                finish();
                break;
            case R.id.ll_choice_store:
                type = 1;
                Intent intent = new Intent(context, BossChoiceActivity.class);
                intent.putExtra("type", type);
                // The request codes 0x61, 0x62 and 0x63 must match the cases in onActivityResult;
                // changing one side alone drops that result.
                startActivityForResult(intent, 0x61);
                break;
            case R.id.ll_choice_intype:
                type = 2;
                Intent choiceTypeIntent = new Intent(context, BossChoiceActivity.class);
                choiceTypeIntent.putExtra("type", type);
                startActivityForResult(choiceTypeIntent, 0x62);
                break;
            case R.id.ll_choice_provider:
                type = 3;
                Intent choiceProviderIntent = new Intent(context, BossChoiceActivity.class);
                choiceProviderIntent.putExtra("type", type);
                startActivityForResult(choiceProviderIntent, 0x63);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked here. A returned intent without an "id" extra sets
        // the field back to -1, which submit treats as not chosen.
        if (data != null) {
            switch (requestCode) {
                case 0x61:
                    storeName = data.getStringExtra("name");
                    tvStore.setText(storeName);
                    storeId = data.getIntExtra("id", -1);
                    break;
                case 0x62:
                    inStoreTypeName = data.getStringExtra("name");
                    tvInstoreType.setText(inStoreTypeName);
                    inStoreType = data.getIntExtra("id", -1);
                    // The supplier row is shown only when the returned name is the purchase
                    // inbound label and is hidden for any other type.
                    if (data.getStringExtra("name").equals("采购入库")) {
                        llChoiceProvider.setVisibility(View.VISIBLE);
                    } else {
                        llChoiceProvider.setVisibility(View.GONE);
                    }
                    break;
                case 0x63:
                    providerName = data.getStringExtra("name");
                    tvProvider.setText(providerName);
                    providerId = data.getIntExtra("id", -1);
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onRestoreInstanceState. The ids are read back
        // with a default of -1, so a missing key counts as not chosen.
        outState.putString("storename", storeName);
        outState.putString("providername", providerName);
        outState.putString("intypename", inStoreTypeName);
        outState.putInt("storeid", storeId);
        outState.putInt("providerid", providerId);
        outState.putInt("intype", inStoreType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        storeName = savedInstanceState.getString("storename");
        providerName = savedInstanceState.getString("providername");
        inStoreTypeName = savedInstanceState.getString("intypename");
        storeId = savedInstanceState.getInt("storeid", -1);
        inStoreType = savedInstanceState.getInt("intype", -1);
        providerId = savedInstanceState.getInt("providerid", -1);
        // Labels are refilled only for non-empty names, so an unset choice leaves its label as it
        // is. The supplier row visibility is recomputed from the saved type name, the same way
        // onActivityResult does it.
        if (!TextUtils.isEmpty(storeName)) {
            tvStore.setText(storeName);
        }
        if (!TextUtils.isEmpty(providerName)) {
            tvProvider.setText(providerName);
        }
        if (!TextUtils.isEmpty(inStoreTypeName)) {
            tvInstoreType.setText(inStoreTypeName);
            if (inStoreTypeName.equals("采购入库")) {
                llChoiceProvider.setVisibility(View.VISIBLE);
            } else {
                llChoiceProvider.setVisibility(View.GONE);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action bar home button closes the screen without submitting anything.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
