/*
 * Shows a fixed three-row list and opens BossShopActionInfoActivity when any row is tapped.
 * initView builds the list, the adapter and the click listener. OutletsAdatper only colours row
 * backgrounds and writes no text, so each row shows whatever its item_shopaction_item layout
 * contains.
 */
package cn.quatetix.shangdan2.view.boss.activity;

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

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BossShopActionActivity extends BaseActivity {

    @InjectView(R.id.shopoutlets_list) ListView mList;
    ArrayList<String> list;
    OutletsAdatper outletsAdatper;

    @Override protected int getLayoutResId() {
        return R.layout.boss_activity_shopoutlets;
    }

    @Override protected void initView( Bundle savedInstanceState ) {
        initActionBar("竞品动态");
        // The adapter never reads these strings, so they only make the list three rows long.
        list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        outletsAdatper=new OutletsAdatper(context,list);
        mList.setAdapter(outletsAdatper);
        // Every row opens the same screen with a bare Intent; position and id are not passed on.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(BossShopActionActivity.this,BossShopActionInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Home closes the screen; the event still reaches BaseActivity's handler.
     */
    @Override public boolean onOptionsItemSelected( MenuItem item ) {
        if ( item.getItemId() == android.R.id.home ) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * This is an inner class, unlike DataAdapter, so each instance holds a reference to its
     * activity.
     */
    class OutletsAdatper extends BaseListAdapter<OutletsAdatper.ViewHolder> {
        int[] color = SDApp.color;

        public OutletsAdatper( Context context, List datas ) {
            super(context, datas);
        }

        @Override public int getConvertViewLayoutResourceId() {
            return R.layout.item_shopaction_item;
        }

        @Override public ViewHolder onCreatViewHolder( View view ) {
            return new ViewHolder(view);
        }

        @Override public void onBindViewHolder( ViewHolder holder, View convertview, int position ) {
            // The parity is shifted: row 0 gets color[1] and row 1 gets color[0], the reverse of
            // DataAdapter's striping.
            holder.mChild.setBackgroundColor(color[(position + 1) % 2]);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.shopaction_name) TextView mName;
            @InjectView(R.id.shopaction_time) TextView mAdd;
            @InjectView(R.id.child) LinearLayout mChild;

            public ViewHolder( View view ) {
                super(view);
            }
        }
    }
}
