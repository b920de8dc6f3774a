/*
 * Shows the name, owner and phone of the shop passed in the "shop" extra, loads that shop's
 * products from NetApi.getJPSJList and lists each product's name, spec and state. Tapping a row
 * opens JPSJDetailActivity for a result, and the edited product returns through onActivityResult,
 * where it is merged into product_jps by id. The submit button sends only products whose state is
 * 1, and it reloads the list when the server answers with error -1. The shop extra must be
 * present, because initView, getProList and clickSubmit all read shop without a null check.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.IConst;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product_Jp;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductJPResp;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端信息搜集
 */
public class JPSJActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult for the detail screen. onActivityResult does
     * not check it, because this is the only request this screen starts.
     */
    static final int REQUEST_CODE_EDIT = 1;

    @InjectView(R.id.shop) TextView mShop;
    @InjectView(R.id.boss) TextView mBoss;
    @InjectView(R.id.tel) TextView mTel;
    @InjectView(R.id.list) ListView mList;

    /**
     * Shop taken from the "shop" extra. Its id is the key for both the load request and the submit
     * request.
     */
    private Shop shop;
    private JPAdatper adatper;
    /**
     * Products the screen works on. Row clicks index into it by position, onActivityResult updates
     * its entries in place, and clickSubmit scans it for state 1.
     */
    private ArrayList<Product_Jp> product_jps;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jpsj;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("终端信息搜集");
        shop = getIntent().getParcelableExtra("shop");
        mShop.setText("店铺名称 : " + shop.getName());
        mBoss.setText("店主姓名 : " + shop.getBoss());
        mTel.setText("联系电话 : " + shop.getTel());
        product_jps = new ArrayList<>();
        adatper = new JPAdatper(context, product_jps);
        mList.setAdapter(adatper);
        setListViewHeightBasedOnChildren(mList);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, JPSJDetailActivity.class);
                // The product travels as a Parcelable extra. The detail screen edits its own
                // instance and returns it under the same "product" key.
                intent.putExtra("product", product_jps.get(position));
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });

        // Runs once here. getProList is called again only after a successful submit.
        getProList();
    }

    /**
     * Fetches the products for this user and shop. The body is parsed twice: first as BaseResp to
     * read the error code, then, only when that code is -1, as ProductJPResp, whose products
     * replace the adapter's data. Any other code shows a toast and leaves the list as it was.
     */
    protected void getProList() {

        NetApi.getJPSJList(context, SDApp.getUserId_2(), shop.getId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    ProductJPResp result = JsonUtil.fromJson(responseInfo.result, ProductJPResp.class);
                    adatper.changeData(result.getProducts());
                    setListViewHeightBasedOnChildren(mList);
                } else {
                    showToast("暂无需要搜集的产品");
                }
            }

            @Override
            public void onFailure(HttpException error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmit() {
        // Collects the entries with state 1, which JPSJDetailActivity sets once its form is
        // complete. For example, with states 0, 1, 1 only the last two are sent. If none qualify,
        // no request is made and no message is shown.
        ArrayList<Product_Jp> temp = new ArrayList<>();
        for (Product_Jp productJp : product_jps) {
            if (productJp.getState() == 1) {
                temp.add(productJp);
            }
        }
        if (temp.size() > 0) {
            NetApi.submitJPSJList(context, SDApp.getUserId_2(), shop.getId(), temp, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResp baseResp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                    // Only error -1 counts as success. The list is then reloaded from the server
                    // so that submitted items show their new state. Any other code leaves the
                    // screen unchanged.
                    if (baseResp.getError() == -1) {
                        showToast("提交成功");
                        getProList();
                    }
                }

                @Override
                public void onFailure(HttpException error) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen sets RESULT_OK together with the "product" extra, so data is present
        // on this path. Backing out produces a different result code, and nothing changes.
        if (resultCode == RESULT_OK) {
            Product_Jp product = data.getParcelableExtra("product");
            // Matches by id rather than by position and copies every edited field, including
            // state, onto the existing entry, so the object the list holds keeps the edits. The
            // loop stops at the first match, and a returned product with no matching id is
            // ignored.
            for (Product_Jp temp : product_jps) {
                if (temp.getId().equals(product.getId())) {
                    temp.costPrice = product.costPrice;
                    temp.salePrice = product.salePrice;
                    temp.monthSale = product.monthSale;
                    temp.stock = product.stock;
                    temp.deadline = product.deadline;
                    temp.content = product.content;
                    temp.setState(product.getState());
                    break;
                }
            }
            adatper.notifyDataSetChanged();
        }
    }

    /**
     * Row adapter over Product_Jp items. It inflates item_jpsj and binds each row through
     * ViewHolder.
     */
    class JPAdatper extends BaseListAdapter<JPAdatper.ViewHolder> {

        /**
         * Row backgrounds alternate by position parity: row 0 uses color[0], row 1 uses color[1],
         * and row 2 uses color[0] again.
         */
        int[] color = new int[]{0xffe6e6e6, 0xfffafafa,};

        public JPAdatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_jpsj;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, int position) {
            Product_Jp product = (Product_Jp) datas.get(position);

            holder.mRootView.setBackgroundColor(color[position%2]);
            holder.mName.setText(product.getName());
            holder.mSpec.setText(product.getSpec());
            // getState() indexes IConst.STRING.JPSJ_STATE directly, so it must lie within that
            // array's bounds. State 1 also selects the state_uncheck_shape background, and every
            // other value selects state_check_shape.
            holder.mInfo.setText(IConst.STRING.JPSJ_STATE[product.getState()]);
            holder.mInfo.setBackgroundResource(product.getState() == 1 ? R.drawable.state_uncheck_shape : R.drawable.state_check_shape);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.name) TextView mName;
            @InjectView(R.id.spec) TextView mSpec;
            @InjectView(R.id.info) TextView mInfo;
            @InjectView(R.id.rootView) LinearLayout mRootView;

            public ViewHolder(View view) {
                super(view);
            }

        }


    }

}
