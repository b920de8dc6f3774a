/*
 * Edit form for the Product_Jp received in the "product" extra. initView fills the inputs from it.
 * On submit, the typed text is copied back, and the code checks that cost price, sale price,
 * monthly sales, stock and deadline are all non-empty. It then sets the product's state to 1 and
 * returns it to the caller with RESULT_OK. Leaving with the home button finishes without setting a
 * result, so the caller applies no change.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Product_Jp;

public class JPSJDetailActivity extends BaseActivity {

    @InjectView(R.id.name) TextView mName;
    @InjectView(R.id.costPrice) EditText mCostPrice;
    @InjectView(R.id.salePrice) EditText mSalePrice;
    @InjectView(R.id.monthSale) EditText mMonthSale;
    @InjectView(R.id.stock) EditText mStock;
    @InjectView(R.id.deadline) EditText mDeadline;
    @InjectView(R.id.content) EditText mContent;

    /**
     * The product being edited. It is changed in place and sent back under the same "product" key
     * that the caller reads.
     */
    private Product_Jp mProduct;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jpsj_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("终端信息搜集");

        mProduct = getIntent().getParcelableExtra("product");
        mName.setText(mProduct.getName() + " " + mProduct.getSpec());
        mCostPrice.setText(mProduct.costPrice);
        mSalePrice.setText(mProduct.salePrice);
        mMonthSale.setText(mProduct.monthSale);
        mStock.setText(mProduct.stock);
        mDeadline.setText(mProduct.deadline);
        mContent.setText(mProduct.content);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        // These values are written into mProduct before validation, so a failed check still leaves
        // them on the object. The object is returned only once every required field is filled.
        mProduct.costPrice = mCostPrice.getText().toString();
        mProduct.salePrice = mSalePrice.getText().toString();
        mProduct.monthSale = mMonthSale.getText().toString();
        mProduct.stock = mStock.getText().toString();
        mProduct.deadline = mDeadline.getText().toString();
        if (TextUtils.isEmpty(mProduct.costPrice) || TextUtils.isEmpty(mProduct.costPrice)
                || TextUtils.isEmpty(mProduct.salePrice) || TextUtils.isEmpty(mProduct.monthSale)
                || TextUtils.isEmpty(mProduct.stock) || TextUtils.isEmpty(mProduct.deadline)) {
            showToast("请补全信息");
            return;
        }

        // content is copied only after validation passes and may be empty.
        mProduct.content = mContent.getText().toString();
        // State 1 is the value JPSJActivity filters on when it submits, so only products saved
        // through this form are sent.
        mProduct.setState(1);
        Intent intent = new Intent();
        intent.putExtra("product", mProduct);
        setResult(RESULT_OK, intent);
        finish();
    }
}
