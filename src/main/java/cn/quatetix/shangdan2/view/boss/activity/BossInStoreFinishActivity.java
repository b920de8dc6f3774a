/*
 * Shows the result of a submitted stock-in order and offers three ways on: order detail, printing,
 * or back to the stock home. initView reads the order data from the launching intent into fields.
 * gotoOrderDetail and gotoPrint pass parts of that data to the next screen before finishing. The
 * back button, action bar home and the system Back key all go through close.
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

public class BossInStoreFinishActivity extends BaseActivity {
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
     * Filled once in initView from intent extras. An absent string extra leaves its field null,
     * and gotoPrint passes it on as null.
     */
    String storeName;
    String orderId;
    String orderCode;
    ArrayList<Product> products;
    String orderremark;
    String providerName;
    String money;
    private int inStoreType;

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
        // The product list arrives under "modes" and is forwarded under "sales" in gotoPrint.
        products = getIntent().getParcelableArrayListExtra("modes");
        inStoreType = getIntent().getIntExtra("intype", 1);

        mOrderCode.setText(orderCode);
        mShopName.setText(storeName);
        mBackBtnBtn.setText("返回库存情况");
    }

    @OnClick(R.id.backBtn)
    public void back() {
        close();
    }

    @OnClick(R.id.detailBtn)
    public void gotoOrderDetail() {
        Intent intent = new Intent(context, BossInStockOrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("store_name", storeName);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.printBtn)
    public void gotoPrint() {
        Intent intent = new Intent(context, PrinterBossDirectOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("intype", inStoreType);
        intent.putExtra("money", money);
        intent.putExtra("remark", orderremark);
        intent.putExtra("provider",providerName);
        intent.putExtra("storename", storeName);
        // The print time is the moment the button is pressed, formatted as year-month-day
        // hours:minutes:seconds.
        intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
        intent.putParcelableArrayListExtra("sales", products);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                close();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Overriding Back sends the user to the stock home instead of the previous screen on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * 返回库存首页并结束当前Activity
     */
    private void close() {
        Intent intent = new Intent(context, BossStockHomeActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing
        // BossStockHomeActivity in the task, so screens opened on top of it during the stock-in
        // flow are dropped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
