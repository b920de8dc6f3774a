/*
 * Payment screen for an order. initView reads the totals, the yue amount, the shop, the order id
 * and the product lists from the Intent. It converts the products into ProductBody request items
 * and shows the order total, the negated yue and their difference. The submit button passes the
 * trimmed remark to submitOrder, which rebuilds the item lists and shows a toast when there is no
 * network connection. The home button asks for confirmation before finishing. onCreate binds the
 * views with ButterKnife after the base class's onCreate.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.SaleMode;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.YCKGoodsBean;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.net.request.ProductBody;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListYePayActivity extends BaseActivity {
    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @InjectView(R.id.tv_pay_yue)
    TextView tvPayYue;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.et_order_real)
    EditText etOrderReal;
    @InjectView(R.id.et_order_mark)
    EditText etOrderMark;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;

    /**
     * Amount parsed from the "yue" string extra. It is subtracted from total for display.
     */
    double yue;
    int addtype;
    Shop mShop;
    String orderId, money, storeid, orderremark;
    HashMap<SaleMode, ArrayList<Product>> products;
    ArrayList<Product> list_pro;
    ArrayList<Product> list_all;
    ArrayList<Product> list_cxp;
    ArrayList<YCKGoodsBean> list_yck;

    /**
     * Request items built in initView. Only product items for addtype 1 go into prosBody; every
     * promo item goes into cxpsBody with addtype as its type code.
     */
    ArrayList<ProductBody> prosBody, cxpsBody;
    int type;
    double total;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_yuepay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("订单收款");
        list_yck = new ArrayList<>();
        type = getIntent().getIntExtra("type",0);
        total = getIntent().getDoubleExtra("total", 0);
        // The "yue" extra must be a parseable number string; a null or non-numeric value throws
        // here and stops initView.
        yue = Double.parseDouble(getIntent().getStringExtra("yue"));
        addtype = getIntent().getIntExtra("addtype", 1);
        mShop = getIntent().getParcelableExtra("shop");
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");
        storeid = getIntent().getStringExtra("storeid");
        orderremark = getIntent().getStringExtra("remark");
        list_all = getIntent().getParcelableArrayListExtra("modes");
        if (getIntent().hasExtra("modes"))
            list_pro = getIntent().getParcelableArrayListExtra("modes");
        if (getIntent().hasExtra("cxps"))
            list_cxp = getIntent().getParcelableArrayListExtra("cxps");
        // Only addtype 4 replaces the empty list_yck with the "list_yck" extra. For other kinds it
        // stays the empty list created above.
        if(addtype==4)
            list_yck = (ArrayList<YCKGoodsBean>) getIntent().getExtras().get("list_yck");
        // Like the finish screen, this clears a nonzero notTo and saves the shop, but the sign
        // time is stamped as a date only, in yyyy-MM-dd.
        if (mShop.getNotTo() != 0) {
            mShop.setNotTo(0);
            mShop.setSignTime(TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
            DBHelper.saveShop(mShop);
        }
        prosBody = new ArrayList<>();
        // For addtype 1 the loop needs list_pro, so the "modes" extra must be present; each
        // product becomes a ProductBody with type "1" and its quantity as a string.
        if (addtype == 1) {
            for (Product p : list_pro) {
                ProductBody body = new ProductBody("1", p.getId(), p.getName(), p.num + "", p.price,
                        p.unitId,p.unit,p.content);
                prosBody.add(body);
            }
        }
        cxpsBody = new ArrayList<>();
        // This loop runs for every addtype, so callers must always pass a "cxps" extra or list_cxp
        // is null here.
        for (Product c : list_cxp) {
            ProductBody body = new ProductBody(addtype + "", c.getId(), c.getName(), c.num + "", c.price,
                    c.unitId,c.unit,c.content);
            cxpsBody.add(body);
        }
        tvOrderMoney.setText(SDApp.df.format(total) + "");
        tvPayYue.setText("-" + SDApp.df.format(yue) + "");
        // The payable amount is total minus yue. For example, with total 100 and yue 30 the screen
        // shows 100, -30 and 70, each in SDApp.df's format.
        tvPay.setText(SDApp.df.format(total - yue) + "");
    }

    @OnClick(R.id.submitBtn)
    public void gotoBack() {
        submitOrder(etOrderMark.getText().toString().trim());
    }
    /**
     * Builds fresh local prosBody and cxpsBody lists, which shadow the fields, using the same
     * rules as initView. It then checks connectivity; with no network it re-enables the submit
     * button and shows a toast.
     */
    public void submitOrder(String content) {
        ArrayList<ProductBody> prosBody = new ArrayList<>();
        if (addtype == 1) {
            for (Product p : list_pro) {
                ProductBody body = new ProductBody("1", p.getId(), p.getName(), p.num + "", p.price,
                        p.unitId,p.unit,p.content);
                prosBody.add(body);
            }
        }
        ArrayList<ProductBody> cxpsBody = new ArrayList<>();

        for (Product c : list_cxp) {
            ProductBody body = new ProductBody(addtype + "", c.getId(), c.getName(), c.num + "", c.price,
                    c.unitId,c.unit,c.content);
            cxpsBody.add(body);
        }

        if (!Network.isNetworkConnected(context)) {
            mSubmitBtn.setEnabled(true);
            showToast("请保证网络畅通");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Home does not leave at once; it opens a confirmation dialog, and only the
                // positive button finishes the activity.
                showdialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("数据还未提交，是否确定返回?");
        // The positive button finishes the activity, and both buttons dismiss the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

}
