/*
 * Fragment that shows prepaid entries in a ListView. newInstance creates it with a title argument.
 * Each notify call hands the goods, gift and promotional lists to insertListView, which builds a
 * new DepositAdapter, attaches it to rvList and fills it. The list stays empty until notify is
 * called.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.view.adapter.DepositAdapter;
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;

import java.util.List;

public class SaleTodayDepositFragment extends BaseFragment {

    /**
     * Replaced on every notify call rather than reused.
     */
    private DepositAdapter mAdapter;
    
    
    @InjectView(R.id.lv_list)
    ListView rvList;

    public static SaleTodayDepositFragment newInstance() {
        SaleTodayDepositFragment fragment = new SaleTodayDepositFragment();
        Bundle args = new Bundle();
        args.putString("title", "预存款");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_today_deposit;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    private void insertListView(List<SaleTodayActivity.Prepaid> goods,List<SaleTodayActivity.Prepaid> gift,
            List<SaleTodayActivity.Prepaid> promotional){
        // rvList is set only by view injection, so notify needs the fragment's view to be bound
        // first; before that rvList is null.
        mAdapter=new DepositAdapter(getActivity());
        rvList.setAdapter(mAdapter);
        mAdapter.setData(goods, gift, promotional);
    }

    public void notify(List<SaleTodayActivity.Prepaid> goods,List<SaleTodayActivity.Prepaid> gift,
            List<SaleTodayActivity.Prepaid> promotional) {
       insertListView(goods, gift, promotional);

    }

    

}
