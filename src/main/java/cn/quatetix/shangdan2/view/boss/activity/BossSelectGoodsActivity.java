/*
 * Lets the user tick products, grouped by brand, from the local database and returns the ticked
 * ones as JSON. Brands and the per-brand product lists are loaded once in initView, using the ids
 * passed in by the caller. Tapping a row or scanning a barcode sets a product's ispro flag, and
 * mSales is updated to match. Submitting hands mSales back under the extra "product".
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.Brand;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.view.adapter.SelectProductAdapter;
import cn.quatetix.shangdan2.view.widget.ClearEditText;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import net.profei.zxing.CaptureActivity;

/** 选择商品 */
public class BossSelectGoodsActivity extends BaseActivity
{
    @InjectView(R.id.searchbar_text)
    ClearEditText searchbarText;
    @InjectView(R.id.flv_goods)
    FloatingGroupExpandableListView flvGoods;
    
    private SelectProductAdapter adapter;
    private ArrayList<String> ids;//用户已经拥有的商品id
    private ArrayList<Brand> brands;//品牌数据
    private HashMap<Brand, ArrayList<Product>> products;//品牌下的商品数据
    /**
     * Holds the products ticked on this screen, in the order they were ticked.
     */
    private ArrayList<Product> mSales;//已经选中的商品信息

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_select_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        initActionBar("选择商品");
        // The caller supplies the ids as a JSON array of strings under "ids". They are passed to
        // the product query together with the brands.
        ids = JsonUtil.fromJson(getIntent().getStringExtra("ids"), new TypeToken<ArrayList<String>>()
        {
        });

        mSales = new ArrayList<>();
        brands = DBHelper.getBrandByCompanyId(SDApp.getCompanyId());
        products = DBHelper.getProductByCompanyIdAndBrand(SDApp.getCompanyId(), brands, ids);
        
        adapter = new SelectProductAdapter(context, brands, products);
        // The floating-group list takes the wrapped adapter, while the plain adapter is kept so
        // its rows can be refreshed.
        WrapperExpandableListAdapter mAdapter = new WrapperExpandableListAdapter(adapter);
        flvGoods.setAdapter(mAdapter);
        flvGoods.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // groupPosition indexes brands and childPosition indexes the list mapped to that
                // brand, so group 1, child 0 is the first product of the second brand.
                Product product = products.get(brands.get(groupPosition)).get(childPosition);
                // Flips the tick, then adds the product to mSales or removes it to match.
                product.ispro = !product.ispro;
                if (product.ispro)
                {
                    mSales.add(product);
                }
                else
                {
                    try
                    {
                        mSales.remove(product);
                    }catch(Exception e){}
                }
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // Leaving by the home button reports OK with no data, so the caller gets no product
            // list.
            setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.qrcodeBtn, R.id.btn_submit})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.qrcodeBtn:
                Intent qrCodeIntent = new Intent(context, CaptureActivity.class);
                // Request code 22 starts the scanner; onActivityResult ticks the scanned product.
                startActivityForResult(qrCodeIntent,22);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Walks brands and their products in list order and takes the first product whose
        // getFst_barcode, getSnd_barcode or getSml_barcode equals the scan. A product that is
        // already ticked is not added again, and no match shows a toast.
        if (resultCode == RESULT_OK && requestCode == 22)
        {
            String barcode = data.getStringExtra("result");
            for (Brand brand : brands)
            {
                for (Product product : products.get(brand))
                {
                    if (barcode.equals(product.getFst_barcode()) || barcode.equals(product.getSnd_barcode()) || barcode.equals(product.getSml_barcode()))
                    {
                        if (!product.ispro)
                        {
                            product.ispro = true;
                            mSales.add(product);
                        }
                        adapter.notifyDataSetChanged();
                        // Stops at the first match, so a barcode shared by two products ticks only
                        // one of them.
                        return;
                    }
                }
            }
            showToast("没有相关商品");
        }
    }

    private void submit()
    {
        // With at least one ticked product, the list is returned under "product" and the screen
        // closes. With none, OK is set but the screen stays open.
        if (mSales.size()>0)
        {
            Intent intent = new Intent();
            intent.putExtra("product",JsonUtil.toJson(mSales));
            setResult(RESULT_OK,intent);
            finish();
        }
        else
        {
            setResult(RESULT_OK);
        }
    }

}
