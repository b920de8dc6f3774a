/*
 * Shows the outcome of a submitted stock request, reading the status text, order code, warehouse
 * name, warehouse id and order id from intent extras whose keys are declared here. The info button
 * opens the detail screen for that order, while the back button in the layout, the home arrow and
 * the system back key all return to BossMainActivity through close.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.view.boss.BossMainActivity;

public class BossCarOrderOkActivity extends BaseActivity {
    /**
     * Keys filled by BossCarOrderInfoActivity; stock_id is passed as a bare literal on both sides
     * instead.
     */
    public static final String STATUS_CODE = "status_code";
    public static final String CODE_CODE = "code_code";
    public static final String STOCK_CODE = "stock_code";
    public static final String ORDER_ID_CODE = "order_id_code";

    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_code)
    TextView tvCode;

    private String mStatus = "";
    private String mCode = "";
    private String mStock = "";
    private String orderIdCode = "";
    private String mStockId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_car_order_ok;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("下单结果");
        mStatus = getIntent().getStringExtra(STATUS_CODE);
        mCode = getIntent().getStringExtra(CODE_CODE);
        mStock = getIntent().getStringExtra(STOCK_CODE);
        orderIdCode = getIntent().getStringExtra(ORDER_ID_CODE);
        mStockId = getIntent().getStringExtra("stock_id");

        tvStatus.setText(mStatus);
        tvCode.setText(mCode);
    }

    @OnClick(R.id.bt_info)
    public void onclickBtInfo() {
        Intent intent = new Intent(BossCarOrderOkActivity.this, BossChecunDetailActivity.class);
        intent.putExtra("id", orderIdCode);
        intent.putExtra("stock", mStock);
        intent.putExtra("stock_id", mStockId);
        // The status label is fixed, so the detail screen always opens with the same status
        // whatever mStatus holds.
        intent.putExtra("statu", "审批中");
        // If a detail screen is already in the task, the activities above it are cleared, and it
        // comes to the top rather than a second one stacking.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.bt_print)
    public void onclickBtPrint() {
    }

    @OnClick(R.id.bt_back)
    public void onclickBtBack() {
        close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            close();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overridden so the system back key takes the same route to BossMainActivity as the other
     * exits.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * CLEAR_TOP drops the screens stacked above an existing BossMainActivity, and finish removes
     * this one too, so back from the main screen does not return here.
     */
    private void close() {
        Intent intent = new Intent(BossCarOrderOkActivity.this, BossMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
