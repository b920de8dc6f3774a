/*
 * Confirms a saved order edit. It shows the order code and store name and keeps the other extras
 * to pass on. Its three exits are order detail, print and back. Back, the Up button and system
 * Back all go through close(), which returns to the stock home screen. Each exit finishes this
 * screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.print.PrinterBossDirectOrderActivity;
import cn.quatetix.shangdan2.util.TimeUtils;

import java.util.ArrayList;

public class BossEditOrderFinishActivity extends BaseActivity {
    @InjectView(R.id.orderCode)
    TextView mOrderCode;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.detailBtn)
    Button mDetailBtn;
    @InjectView(R.id.printBtn)
    Button mPrintBtn;
    @InjectView(R.id.backBtn)
    Button mBackBtnBtn;

    /**
     * Extras kept only so that gotoPrint can forward them.
     */
    String orderCode;
    String storeName;
    String orderId;
    String money;
    ArrayList<Product> products;
    private int inStoreType;
    String orderremark;
    String providerName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("完成下单");
        storeName = getIntent().getStringExtra("storename");
        orderId = getIntent().getStringExtra("orderId");
        orderCode = getIntent().getStringExtra("orderCode");
        money = getIntent().getStringExtra("money");
        orderremark = getIntent().getStringExtra("remark");
        providerName = getIntent().getStringExtra("providername");
        products = getIntent().getParcelableArrayListExtra("modes");
        // Defaults to 1 when intype is missing.
        inStoreType = getIntent().getIntExtra("intype", 1);
        mOrderCode.setText(orderCode);
        mShopName.setText(storeName);
        // The back button's label is set here, at runtime.
        mBackBtnBtn.setText("返回库存情况");
    }
    @OnClick(R.id.backBtn)
    public void back() {
        close();
    }
    @OnClick(R.id.detailBtn)
    public void gotoOrderDetail() {
        // FLAG_ACTIVITY_CLEAR_TOP means that if a detail screen is already in the task, the
        // screens above it are closed and that instance is reused. It is looked up by orderCode
        // and store_name.
        Intent intent = new Intent(context,BossInStockOrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("store_name", storeName);
        startActivity(intent);
        finish();

    }

    @OnClick(R.id.printBtn)
    public void gotoPrint() {
        // Forwards all extras. The time carries full seconds, unlike the date-only time from the
        // edit screen, and the product list moves from key "modes" to "sales".
        Intent intent = new Intent(context, PrinterBossDirectOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("intype", inStoreType);
        intent.putExtra("money", money);
        intent.putExtra("remark", orderremark);
        intent.putExtra("provider", providerName);
        intent.putExtra("storename", storeName);
        intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
        intent.putParcelableArrayListExtra("sales", products);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes home through close(). Other items fall through to the base handling.
        boolean result = true;
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                close();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * CLEAR_TOP brings back an existing BossStockHomeActivity in the task and drops the screens
     * above it, then finishes this one.
     */
    private void close() {
        Intent intent = new Intent(context, BossStockHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
