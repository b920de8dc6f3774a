/*
 * Confirms a finished exchange order. It reads the shop, order id, time, money and pay type from
 * the launching intent and shows the shop name. If the shop's NotTo value is nonzero, it resets
 * it, stamps the sign time and saves the shop. The detail and print buttons pass these intent
 * values on to other screens. The back button, the up button and the system back key all go
 * through close, which returns to ShopDetailActivity.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.print.PrinterRrPOrderActivity;
import cn.quatetix.shangdan2.util.TimeUtils;

import java.util.ArrayList;

public class ReturnPGoodsFinishActivity extends BaseActivity {

    @InjectView(R.id.orderCode)
    TextView mOrderCode;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.finish_order_title)
    TextView finish_order_title;
    @InjectView(R.id.detailBtn)
    Button mDetailBtn;
    @InjectView(R.id.printBtn)
    Button mPrintBtn;
    @InjectView(R.id.backBtn)
    Button mBackBtnBtn;
    int addtype;


    Shop mShop;

    String orderId;
    ArrayList<Product> list_all;
    String money;
    String time;
    String payTypeName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("完成调货");
        finish_order_title.setText("已完成调货");
        // "shop" must be present: getName and getNotTo below would throw on a null shop. The other
        // extras may be missing and then stay null.
        mShop = getIntent().getParcelableExtra("shop");
        orderId = getIntent().getStringExtra("orderId");
        time = getIntent().getStringExtra("time");
        money = getIntent().getStringExtra("money") ;
        payTypeName = getIntent().getStringExtra("pay_type");

        mOrderCode.setText(orderId);
        // The order id is still set as text, but the view is hidden, so the user never sees it.
        mOrderCode.setVisibility(View.GONE);
        mShopName.setText(mShop.getName());

        // A shop whose NotTo value is already 0 is neither changed nor saved again.
        if (0 != mShop.getNotTo()) {
            // mark the shop as visited today
            mShop.setNotTo(0);
            // The sign time is stored as a date-only string in yyyy-MM-dd form, with no time of
            // day.
            mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
            DBHelper.saveShop(mShop);
        }
    }

    @OnClick(R.id.backBtn)
    public void gotoBack() {
        close();
    }

    @OnClick(R.id.detailBtn)
    public void gotoOrderDetail() {
        Intent intent = new Intent(context, RePOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // The detail screen gets the money under the key "total", not "money".
        intent.putExtra("total", "" + money);
        startActivity(intent);
    }


    @OnClick(R.id.printBtn)
    public void gotoPrint() {
        Intent intent = new Intent(context, PrinterRrPOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("shop", mShop);
        // The shop is sent whole and also as separate id and name extras, so the print screen can
        // read whichever it uses.
        intent.putExtra("shopid", mShop.getId());
        intent.putExtra("shopname", mShop.getName());
        intent.putExtra("pay_type", payTypeName);
        intent.putExtra("money", money);
        intent.putExtra("time", time);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // The system back key goes through close instead of the default finish, so it also lands
        // on ShopDetailActivity.
        close();
    }

    private void close() {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        // CLEAR_TOP removes any activities above an existing ShopDetailActivity in the task, so
        // earlier order screens do not stay on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish also removes this screen, even if ShopDetailActivity was not already in the task
        // and was newly started.
        finish();
    }

}
