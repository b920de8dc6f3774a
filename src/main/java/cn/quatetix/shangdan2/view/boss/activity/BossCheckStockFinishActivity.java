/*
 * The confirmation screen shown after a stock check is submitted. It reuses the generic
 * order-finish layout, hides its print button and relabels its back button. Order id, code and
 * time arrive as Intent extras. Every way out, whether the back button, the action bar home or the
 * system back key, goes through close(). close() returns to BossStockCheckActivity with CLEAR_TOP.
 * The detail button instead opens BossCheckStockDetailActivity with isadd set and finishes this
 * screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.User;

import java.util.ArrayList;

public class BossCheckStockFinishActivity extends BaseActivity {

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

    ArrayList<Product> products;
    String storeName;
    String orderCode;
    String orderId;
    String time;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("完成下单");
        mPrintBtn.setVisibility(View.GONE);
        // The incoming key is "orderId", while the value is passed on to the detail screen under
        // "order_id".
        orderId = getIntent().getStringExtra("orderId");
        orderCode = getIntent().getStringExtra("order_code");
        time = getIntent().getStringExtra("time");
        mOrderCode.setText(orderCode);
        mBackBtnBtn.setText("返回库存盘点");
    }

    @OnClick(R.id.backBtn)
    public void back() {
        close();
    }

    @OnClick(R.id.detailBtn)
    public void gotoOrderDetail() {
        User user = SDApp.getUser_2();
        Intent intent = new Intent(context, BossCheckStockDetailActivity.class);
        intent.putExtra("order_id",orderId);
        intent.putExtra("order_code",orderCode);
        // The current user's name from SDApp.getUser_2() is sent as both the maker ("staff") and
        // the checker ("pname") shown on the detail screen.
        intent.putExtra("staff",user.getName());
        intent.putExtra("pname",user.getName());
        intent.putExtra("add_time",time);
        // With isadd true, home on the detail screen leads back to BossStockCheckActivity, just as
        // close() does here.
        intent.putExtra("isadd",true);
        startActivity(intent);
        // Finishing here keeps this confirmation off the back stack, so leaving the detail screen
        // cannot land on it again.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                close();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never simply pops this screen. It always
        // goes through close().
        close();

    }

    /**
     * CLEAR_TOP brings an existing BossStockCheckActivity to the front and removes the screens
     * above it, such as the check-entry flow.
     */
    private void close() {
        Intent intent = new Intent(context, BossStockCheckActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
