/*
 * Fragment that lists display goods in a ListView, using the deposit fragment's layout resource.
 * Each notify call forwards the three GoodsEntity lists to insertListView. That method creates a
 * new DisplayAdapter, sets it on rvList and passes it the lists, with any null list swapped for an
 * empty ArrayList.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.bean.GoodsEntity;
import cn.quatetix.shangdan2.view.adapter.DisplayAdapter;

import java.util.ArrayList;
import java.util.List;

public class SaleTodayDisplayFragment extends BaseFragment {

    private DisplayAdapter mAdapter;
    
    
    @InjectView(R.id.lv_list)
    ListView rvList;

    public static SaleTodayDisplayFragment newInstance() {
        SaleTodayDisplayFragment fragment = new SaleTodayDisplayFragment();
        Bundle args = new Bundle();
        args.putString("title", "陈列");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // Same layout as the deposit tab; it holds the lv_list view that this fragment's injector
        // requires.
        return R.layout.fragment_sale_today_deposit;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    private void insertListView(List<GoodsEntity> goods,List<GoodsEntity> gift,
            List<GoodsEntity> promotional){
        // A new adapter on each call, so earlier data is dropped rather than merged.
        mAdapter=new DisplayAdapter(getActivity());
        rvList.setAdapter(mAdapter);
        // SaleTodayActivity passes no gift or promotional lists (null); the adapter takes empty ones.
        mAdapter.setData(goods != null ? goods : new ArrayList<GoodsEntity>(), gift != null ? gift : new ArrayList<GoodsEntity>(),
                promotional != null ? promotional : new ArrayList<GoodsEntity>());
    }

    public void notify(List<GoodsEntity> goods,List<GoodsEntity> gift,
            List<GoodsEntity> promotional) {
       insertListView(goods, gift, promotional);

    }

    

}
