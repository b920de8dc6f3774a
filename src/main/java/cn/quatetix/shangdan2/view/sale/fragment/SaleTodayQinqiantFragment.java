/*
 * Shows a tab of the day's sale data built from Qingqian records grouped into lists. A caller
 * hands notify a list of lists; notify clears the root container when that is null or empty, and
 * otherwise insertListView rebuilds it, inflating one titled section with its own ListView and
 * ProductAdapter for each non-empty inner list. Which title a section gets depends on the inner
 * list's position in the outer list, not on how many sections were already shown. ProductAdapter
 * draws each Qingqian either as a detail row or as a header row.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;

import java.util.ArrayList;
import java.util.List;

public class SaleTodayQinqiantFragment extends BaseFragment {


    int index;
    @InjectView(R.id.rootView)
    LinearLayout mRootView;
    @InjectView(R.id.sale_tv_name)
    TextView name;
    @InjectView(R.id.sale_tv_num)
    TextView num;
    @InjectView(R.id.sale_tv_total)
    TextView total;

    /**
     * Creates the fragment with its tab title stored under the "title" argument key.
     */
    public static SaleTodayQinqiantFragment newInstance() {
        SaleTodayQinqiantFragment fragment = new SaleTodayQinqiantFragment();
        Bundle args = new Bundle();
        args.putString("title", "清欠");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sale_today_product;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reuses the product layout's header: the third column is hidden and the first two header
        // labels receive new texts.
        total.setVisibility(View.GONE);
        name.setText("店铺名称");
        num.setText("金额");
    }


    private void insertListView(ArrayList<ArrayList<SaleTodayActivity.Qingqian>> products) {

        L.d("products.size()====" + products.size());
        // Old sections are removed first, so repeated calls replace the content rather than
        // stacking it; an empty outer list leaves the container empty.
        mRootView.removeAllViews();
        if (products.size() == 0) return;
        int i = 0;
        // i counts outer positions, including skipped ones, so only position 0 gets the first
        // title and every later position the second; e.g. with [empty, listA, listB] the empty
        // list is skipped and listA and listB both get the second title.
        for (ArrayList<SaleTodayActivity.Qingqian> p : products) {
            // Null or empty inner lists produce no section but still advance i.
            if (p == null || p.size() <= 0) {
                i++;
                continue;
            }
            View view = getActivity().getLayoutInflater().inflate(R.layout.common_product_list_qq, null);
            TextView title = ButterKnife.findById(view, R.id.sale_qq_tv_title);
            TextView nameTv = ButterKnife.findById(view, R.id.sale_qq_tv_name);
            TextView ppTv = ButterKnife.findById(view, R.id.sale_qq_tv_pp);
            TextView totalTv = ButterKnife.findById(view, R.id.sale_qq_tv_total);
            if (i == 0) title.setText("客户端");
            else title.setText("后台");
            ListView listView = ButterKnife.findById(view, R.id.list);
            ProductAdapter adapter = new ProductAdapter(getActivity(), p);
            listView.setAdapter(adapter);
            mRootView.addView(view);
            // Runs after the adapter is set and the section is added, so the helper works on a
            // list that already has its rows.
            BaseActivity.setListViewHeightBasedOnChildren(listView);
            i++;
        }
    }


    /**
     * Entry point for new data: null and empty both clear all sections, and for null the logged
     * size is 0.
     */
    public void notify(ArrayList<ArrayList<SaleTodayActivity.Qingqian>> pros) {

        L.d("pros.size()---->" + (pros == null ? 0 : pros.size()));
        if (pros == null || pros.size() == 0) {
            mRootView.removeAllViews();
        } else {
            insertListView(pros);
        }
    }

    /**
     * Adapter for one section's Qingqian rows; color holds the row backgrounds picked by position
     * % 2, so it needs at least two entries.
     */
    class ProductAdapter extends BaseListAdapter<ProductAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_sale_product_day;
        }

        @Override
        public ProductAdapter.ViewHolder onCreatViewHolder(View view) {
            return new ProductAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ProductAdapter.ViewHolder holder, View convertview, int position) {
            // datas is the raw list given to the constructor, so each item must be a Qingqian or
            // this cast fails.
            SaleTodayActivity.Qingqian product = (SaleTodayActivity.Qingqian) datas.get(position);

            // rows carrying this sentinel price are shown as headers
            if (!product.getPrice().equals("999999999")) {
                holder.mChild.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.gray));
                holder.mName.setTextSize(12);
                holder.mName.setText(product.getCust_name());
                holder.mNum.setText(product.getCreate_name());
                // Detail rows parse the price string, so a null or non-numeric price throws here;
                // the parsed number is then formatted with the shared SDApp.df.
                holder.mTotal.setText(SDApp.df.format(Double.parseDouble(product.getPrice())));
                holder.mNum.setVisibility(View.VISIBLE);
                holder.mTotal.setVisibility(View.VISIBLE);
            } else {
                // Header rows get larger red text and hide the other two columns; both branches
                // set every style and visibility, so a holder reused from the other kind of row
                // still shows correctly.
                holder.mChild.setBackgroundColor(color[position % 2]);
                holder.mName.setTextColor(getResources().getColor(R.color.red));
                holder.mName.setTextSize(14);
                holder.mName.setText(product.getCust_name());
                holder.mNum.setVisibility(View.GONE);
                holder.mTotal.setVisibility(View.GONE);
            }
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {

            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.child)
            LinearLayout mChild;

            public ViewHolder(View view) {
                super(view);

            }
        }
    }
}
