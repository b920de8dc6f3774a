/*
 * Confirmation screen shown after a goods return for one shop. It reads the order id, amount,
 * payment name, remark, shop and product lists from the launch intent, then shows the order code
 * and shop name under a fixed completion title and hides the detail button. Print forwards those
 * values to the printer screen. Back, the up arrow and the system back key all return to the shop
 * detail screen and finish this one.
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
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.print.PrinterActivity;
import cn.quatetix.shangdan2.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ReturnGoodsFinishActivity extends BaseActivity {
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
    Shop mShop;
    String orderId;
    String money;
    int addtype;
    String payTypeName;
    String   orderremark;
    HashMap<SaleMode,ArrayList<Product>> products;
    ArrayList<Product> list_all;
    ArrayList<Product> list_pro;
    ArrayList<Product> list_cxp;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_list_finish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("完成退货");
        finish_order_title.setText("已完成退货");
        mDetailBtn.setVisibility(View.GONE);
        payTypeName= getIntent().getStringExtra("pay_type");
        // Defaults to 1 when the extra is missing; print sends 6 regardless.
        addtype=getIntent().getIntExtra("addtype",1);
        mShop=getIntent().getParcelableExtra("shop");
        orderId=getIntent().getStringExtra("orderId");
        money=getIntent().getStringExtra("money");
        orderremark=getIntent().getStringExtra("remark");
        // list_all and list_pro both come from the "modes" extra; the cxps list is read only when
        // present, so list_cxp may stay null.
        list_all = getIntent().getParcelableArrayListExtra("modes");
        if (getIntent().hasExtra("modes")){
            list_pro = getIntent().getParcelableArrayListExtra("modes");
        }if (getIntent().hasExtra("cxps")){
            list_cxp = getIntent().getParcelableArrayListExtra("cxps");
        }
        mOrderCode.setText(orderId);
        mShopName.setText(mShop.getName());

        // A shop with a non-zero notTo value is reset to 0, stamped with today's date (yyyy-MM-dd)
        // as its sign time and saved back to the database.
        if(mShop.getNotTo()!=0){
            mShop.setNotTo(0);
            mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
            DBHelper.saveShop(mShop);
        }
    }

    @OnClick(R.id.backBtn)
    public void gotoBack(){
        close();
    }

    @OnClick(R.id.detailBtn)
    public void gotoOrderDetail(){
        Intent intent=new Intent(context,SaleOrderDetailActivity.class);
        intent.putExtra("orderId",orderId);
        // The total travels as text, so a missing "total" extra becomes "0.0".
        intent.putExtra("total",""+getIntent().getDoubleExtra("total",0));
        startActivity(intent);
    }

    @OnClick(R.id.printBtn)
    public void gotoPrint(){
        Intent intent=new Intent(context,PrinterActivity.class);
        intent.putExtra("pay_type",payTypeName);
        intent.putExtra("orderId",orderId);
        intent.putExtra("shop",mShop);
        intent.putExtra("shopid",mShop.getId());
        intent.putExtra("shopname",mShop.getName());
        intent.putExtra("money",money);
        // The print type is always 6 from this screen.
        intent.putExtra("addtype",6);
        intent.putExtra("remark",orderremark);

        // The printed time is taken when print is pressed, not when the return was made.
        intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd HH:mm:ss"));

        // The cxps list is forwarded only when it exists and is non-empty; the modes lists are not
        // forwarded.
        if (list_cxp!=null&&list_cxp.size()>0){
            intent.putParcelableArrayListExtra("cxps",list_cxp);
        }
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            case android.R.id.home:
                close();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * If a shop detail screen is already in the task, CLEAR_TOP removes the screens above it;
     * otherwise a new one starts. In either case finish() then ends this screen.
     */
    private void close(){
        Intent intent=new Intent(context,ShopDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


}
