/*
 * Shows a summary screen for one warehouse: the warehouse name comes from the launching intent,
 * and the list is filled with ten locally built placeholder rows rather than fetched data.
 * initView must run initData before it sets the label and the adapter, because both read what
 * initData fills in. The confirm view and the up arrow both just finish the activity.
 */
package cn.quatetix.shangdan2.view.driver.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.view.driver.adapter.GoodsSunnaryAdapter;
import cn.quatetix.shangdan2.view.driver.bean.NotDistributeBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsSummaryActivity extends BaseActivity {

    @InjectView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @InjectView(R.id.lv_content)
    ListView lvContent;

    public static final String WAREHOUSE_NAME = "warehouse_name";
    /**
     * Overwritten by the intent extra in initData, so it becomes null when the caller omits that
     * extra.
     */
    private String warehouseName = "";
    private GoodsSunnaryAdapter mAdapter;
    /**
     * Filled once by initData before it is passed to the adapter.
     */
    private List<NotDistributeBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_summary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar();
        initData();
        tvWarehouse.setText(warehouseName);
        mAdapter = new GoodsSunnaryAdapter(this);
        lvContent.setAdapter(mAdapter);
        mAdapter.setData(mData);
    }

    private void initData() {
        warehouseName = getIntent().getStringExtra(WAREHOUSE_NAME);
        for (int i = 0; i < 10; i++) {
            NotDistributeBean bean = new NotDistributeBean();
            // Row names run from "0name" through "9name".
            bean.setName(i + "name");
            mData.add(bean);
        }
    }

    @OnClick(R.id.tv_ok)
    public void onClickOk() {
        finish();
    }

    private void initActionBar() {
        //在头部显示标题
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setTitle("商品汇总");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);

        actionBar.setIcon(new ColorDrawable());
        actionBar.setElevation(0f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Home is handled above, but the call still falls through to the superclass for every
        // item.
        return super.onOptionsItemSelected(item);
    }

}
