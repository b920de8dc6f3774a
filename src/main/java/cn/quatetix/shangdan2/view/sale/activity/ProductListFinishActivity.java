/*
 * Confirmation screen shown after an order is placed. initView reads the order id, shop, amounts,
 * remark and product lists from the launching Intent and shows the code and shop name. If the
 * shop's notTo flag is set, it clears it, stamps a sign time and saves the shop. From here the
 * user can open the order detail, forward everything to PrinterActivity for printing, or leave.
 * Leaving always goes through close(), which returns to BossPreDepositsActivity when isBoss is set
 * and to ShopDetailActivity otherwise.
 */
package cn.quatetix.shangdan2.view.sale.activity;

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
import cn.quatetix.shangdan2.print.PrinterActivity;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.boss.activity.BossPreDepositsActivity;
import cn.quatetix.shangdan2.view.common.ActivityManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListFinishActivity extends BaseActivity {

    /**
     * Order kind from the "addtype" extra, defaulting to 1; gotoPrint uses it to decide whether
     * total_zhe is forwarded.
     */
    int addtype;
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
     * Set from the "isBoss" extra. It chooses the back button label, the activity passed to
     * ActivityManager, and the destination in close().
     */
    private boolean isBoss;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list_finish;
    }

    String orderId, yuName, money, payTypeName, orderremark;
    Shop mShop;
    HashMap<SaleMode, ArrayList<Product>> products;
    ArrayList<Product> list_pro, list_all;
    ArrayList<Product> list_cxp, list_zp;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("完成下单");
        addtype = getIntent().getIntExtra("addtype", 1);
        mShop = getIntent().getParcelableExtra("shop");
        orderId = getIntent().getStringExtra("orderId");
        yuName = getIntent().getStringExtra("yuname");
        money = getIntent().getStringExtra("money");
        orderremark = getIntent().getStringExtra("remark");
        list_all = getIntent().getParcelableArrayListExtra("modes");
        isBoss = getIntent().getBooleanExtra("isBoss", false);
        if (isBoss) {
            mBackBtnBtn.setText("返回预存款界面");
        }
        if (getIntent().hasExtra("pay_style")) {
            payTypeName = getIntent().getStringExtra("pay_style");
        }
        // list_pro and list_all both come from the "modes" extra. list_all is read without the
        // hasExtra check, so it is null when the extra is missing.
        if (getIntent().hasExtra("modes"))
            list_pro = getIntent().getParcelableArrayListExtra("modes");
        if (getIntent().hasExtra("cxps"))
            list_cxp = getIntent().getParcelableArrayListExtra("cxps");
        if (getIntent().hasExtra("zps"))
            list_zp = getIntent().getParcelableArrayListExtra("zps");

        mOrderCode.setText(orderId);
        mShopName.setText(mShop.getName());
        // The shop is written to the database only when notTo is nonzero. After the flag is reset
        // to 0, the save is not repeated for an unchanged shop.
        if (mShop.getNotTo() != 0) {
            mShop.setNotTo(0);
            mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
            DBHelper.saveShop(mShop);
        }
        // Uses the same isBoss choice of destination class as close().
        ActivityManager.getInstance().returnToActivity(isBoss ? BossPreDepositsActivity.class : ShopDetailActivity.class, this);

    }

    @OnClick(R.id.backBtn)
    public void gotoBack() {
        close();
    }

    @OnClick(R.id.detailBtn)
    public void gotoOrderDetail() {
        // finish() after startActivity removes this screen, so going back from the detail does not
        // return here.
        Intent intent = new Intent(context, SaleOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("yuname", yuName);
        // The double total is turned into a string by concatenation. For example, 12.5 becomes
        // "12.5", and a missing extra gives "0.0".
        intent.putExtra("total", "" + getIntent().getDoubleExtra("total", 0));
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.printBtn)
    public void gotoPrint() {
        Intent intent = new Intent(context, PrinterActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isyckdh", getIntent().getIntExtra("isyckdh", 0));
        intent.putExtra("yuid", getIntent().getStringExtra("yuid"));
        intent.putExtra("yuname", yuName);
        intent.putExtra("yushopid", getIntent().getStringExtra("yushopid"));
        intent.putExtra("shopid", mShop.getId());
        intent.putExtra("shopname", mShop.getName());
        intent.putExtra("money", money);
        intent.putExtra("addtype", addtype);
        intent.putExtra("remark", orderremark);
        intent.putExtra("pay_type", payTypeName);
        // total_zhe is forwarded only for addtype 1 or 5. For other kinds PrinterActivity receives
        // no such extra.
        if (addtype == 1 || addtype == 5) {
            intent.putExtra("total_zhe", getIntent().getDoubleExtra("total_zhe", 0));
        }
        intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));
        // "modes" is always put, even when list_pro is null. cxps and zps are added only when they
        // are non-empty.
        intent.putParcelableArrayListExtra("modes", list_pro);
        if(list_cxp!=null&&list_cxp.size()>0)
            intent.putParcelableArrayListExtra("cxps", list_cxp);
        if(list_zp!=null&&list_zp.size()>0)
            intent.putParcelableArrayListExtra("zps", list_zp);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The action bar's home button leaves through close() instead of the default up
            // handling.
            case android.R.id.home:
                close();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back is routed through close(), so the user lands on the chosen parent screen rather than
     * the previous activity in the stack.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (isBoss) {
            Intent intent = new Intent(context, BossPreDepositsActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target forward and
            // removes the activities above it. finish() then also drops this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
