/*
 * Shows a shop's goods list with two buttons. Both buttons open the goods selection screen with
 * the same Shop, and row clicks open a detail screen. newInstance stores the Shop in the
 * arguments, and initView reads it back, so instances must come from newInstance. onCreateView
 * binds the injected views, and onDestroyView releases them. The inner adapter builds each row's
 * text from its position, and the matching view injector sets its holder fields.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.view.sale.activity.YeyhuoGoodsSelectActivity;
import cn.quatetix.shangdan2.view.sale.activity.YhuoDeteilActivity;

import java.util.ArrayList;
import java.util.List;

public class YuhuoFragment extends BaseFragment {
    @InjectView(R.id.common_refresh_list)
    ListView mListView;
    @InjectView(R.id.btn_add)
    Button btnAdd;
    @InjectView(R.id.btn_jian)
    Button btnJian;

    /**
     * The Shop is stored as a Parcelable under "shop", the key initView reads.
     */
    public static YuhuoFragment newInstance(Shop shop) {
        YuhuoFragment mInstance = new YuhuoFragment();

        Bundle args = new Bundle();
        args.putParcelable("shop", shop);
        mInstance.setArguments(args);
        return mInstance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_yuhuo;
    }

    private int page = 1;
    GoldAdatper mAdapter;
    Shop shop;

    @Override
    protected void initializePresenter() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Throws a NullPointerException if the fragment was not created through newInstance,
        // because getArguments then returns null.
        shop = getArguments().getParcelable("shop");
        ArrayList as = new ArrayList();
        as.add(15);
        as.add(14);
        as.add(13);
        as.add(12);
        // The adapter receives four Integer items. onBindViewHolder never reads them and labels
        // rows by position only.
        mAdapter = new GoldAdatper(getActivity(), as);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the two buttons, this intent carries no shop extra, and the clicked
                // position is not passed on.
                Intent intent = new Intent(getActivity(), YhuoDeteilActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The injected fields are only valid between this binding and the reset in onDestroyView.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btn_add)
    void add() {
        // Opens the goods selection screen for the current shop.
        Intent intent = new Intent(getActivity(), YeyhuoGoodsSelectActivity.class);
        intent.putExtra("shop", shop);
        startActivity(intent);
    }

    @OnClick(R.id.btn_jian)
    void jian() {
        // Builds the same intent as add, so both buttons open the same screen with the same extra.
        Intent intent = new Intent(getActivity(), YeyhuoGoodsSelectActivity.class);
        intent.putExtra("shop", shop);
        startActivity(intent);
    }

    class GoldAdatper extends BaseListAdapter<GoldAdatper.ViewHolder> {
        int[] color = SDApp.color;

        public GoldAdatper(Context mContext, List mListDatas) {
            super(mContext, mListDatas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yuhuo;
        }


        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View
                convertView, int position) {
            // Both labels end in the row position. For example, row 1 shows "XXX1" as its number.
            holder.tvName.setText("22222-----" + position);
            holder.tvNum.setText("XXX" + position);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.tv_num)
            TextView tvNum;
            @InjectView(R.id.bgView)
            LinearLayout bgView;

            public ViewHolder(View view) {
                super(view);
            }
        }

    }
}
