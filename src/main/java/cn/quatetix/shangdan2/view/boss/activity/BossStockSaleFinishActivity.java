/*
 * Confirms a placed direct-sale order: it shows the order code and shop name, updates the shop's
 * record, and offers several exits. initView reads all order data from the launching Intent, and
 * the screen only passes it on. The detail screen gets the order id, and the printer screen gets
 * the id, code, shop, amounts, remark, current time and product lists. The system back key, the
 * home arrow and backBtn all go through close.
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
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.print.PrinterBossDirectOrderActivity;
import cn.quatetix.shangdan2.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BossStockSaleFinishActivity extends BaseActivity {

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
    HashMap<SaleMode, ArrayList<Product>> products;
    ArrayList<Product> list_all, list_pro, list_cxp, list_zp;
    String orderId, orderCode, money, realMoney, orderremark;
    Shop mShop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("完成下单");
        mShop = getIntent().getParcelableExtra("shop");
        orderId = getIntent().getStringExtra("orderId");
        orderCode = getIntent().getStringExtra("orderCode");
        money = getIntent().getStringExtra("money");
        realMoney = getIntent().getStringExtra("realmoney");
        orderremark = getIntent().getStringExtra("remark");
        list_all = getIntent().getParcelableArrayListExtra("modes");
        // The hasExtra checks leave a list null when its extra is absent.
        if (getIntent().hasExtra("modes"))
            list_pro = getIntent().getParcelableArrayListExtra("modes");
        if (getIntent().hasExtra("cxps"))
            list_cxp = getIntent().getParcelableArrayListExtra("cxps");
        if (getIntent().hasExtra("zps"))
            list_zp = getIntent().getParcelableArrayListExtra("zps");
        mOrderCode.setText(orderCode);
        // Precondition: the "shop" extra must be present, since mShop is used without a null
        // check.
        mShopName.setText(mShop.getName());
        // Only a nonzero notTo causes a write. It is set to 0, signTime is stamped with the
        // current time as yyyy-MM-dd HH:mm:ss, and the shop is saved through DBHelper.
        if (mShop.getNotTo() != 0) {
            mShop.setNotTo(0);
            mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
            DBHelper.saveShop(mShop);
        }
        // Overrides the label that the layout gives backBtn.
        mBackBtnBtn.setText("返回库存情况");
    }


    @OnClick(R.id.backBtn)
    public void back() {
        close();
    }

    @OnClick(R.id.detailBtn)
    public void gotoOrderDetail() {
        Intent intent = new Intent(context, BossStockSaleOrderDetailActivity.class);
        intent.putExtra("id", orderId);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing detail screen in the task.
        // finish also removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.printBtn)
    public void gotoPrint() {
        Intent intent = new Intent(context, PrinterBossDirectOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("shop", mShop);
        intent.putExtra("money", money);
        intent.putExtra("realmoney", realMoney);
        intent.putExtra("remark", orderremark);
        // The time sent is when printing was requested, not a time read from the Intent.
        intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
        // list_pro goes out as "sales" even when null. "cxps" is added only when the list is
        // non-empty.
        intent.putParcelableArrayListExtra("sales", list_pro);
        if (list_cxp != null && list_cxp.size() > 0)
            intent.putParcelableArrayListExtra("cxps", list_cxp);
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

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing BossStockHomeActivity forward and removes the
     * activities above it. finish then closes this screen.
     */
    private void close() {
        Intent intent = new Intent(context, BossStockHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
