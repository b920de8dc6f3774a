/*
 * Shows a list screen whose rows come from a fixed list of three integers rather than from loaded
 * data. initView reads a Shop from the intent extra "shop", sets the action bar title and attaches
 * the adapter. Each row's text is built only from its position, so the list matters only for the
 * row count. The inner adapter inflates item_yuhuo_detail and binds each row through its injected
 * ViewHolder.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Shop;

import java.util.ArrayList;
import java.util.List;

public class YhuoDeteilActivity extends BaseActivity {
    Adatper adatper;
    ArrayList<Integer> list;

    @InjectView(R.id.list)
    ListView mlist;
    private Shop shop;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_yuhuo_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shop = getIntent().getParcelableExtra("shop");
        initActionBar("余货详情");
        // Three entries give three rows; changing the count changes how many rows appear, while
        // onBindViewHolder never reads the values themselves.
        list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        adatper = new Adatper(context, list);
        mlist.setAdapter(adatper);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the options menu enabled even though no items are added to it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home button closes this screen; other items fall through to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    class Adatper extends BaseListAdapter<Adatper.ViewHolder> {
        int[] color = SDApp.color;

        public Adatper(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_yuhuo_detail;
        }


        @Override
        public Adatper.ViewHolder onCreatViewHolder(View view) {
            return new Adatper.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(Adatper.ViewHolder holder, View convertview, final int position) {
            // Each label is the position appended to a fixed prefix, e.g. the second row (position
            // 1) shows "time-----1" and "num1"; bgView is bound but not changed here.
            holder.tvTime.setText("time-----" + position);
            holder.tvType.setText("type-----" + position);
            holder.tvNum.setText("num" + position);
            holder.tvSum.setText("sum-----" + position);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.tv_time)
            TextView tvTime;
            @InjectView(R.id.tv_type)
            TextView tvType;
            @InjectView(R.id.tv_num)
            TextView tvNum;
            @InjectView(R.id.tv_sum)
            TextView tvSum;
            @InjectView(R.id.bgView)
            LinearLayout bgView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }


}
