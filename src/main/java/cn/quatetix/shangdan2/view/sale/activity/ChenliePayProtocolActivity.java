/*
 * Shows one entity read-only: its name, start and end times, note text, a goods list and a list of
 * cash instalments. initView takes the entity from the launching intent, fills the header views
 * and the note, and hands the two lists to ProductsAdapter and FenqiAdapter. FenqiAdapter builds a
 * nested FenqiItemAdapter for each instalment's products, so the lower part is a list of lists.
 * All three adapters only read the entity and never write back to it, and the outer two stripe
 * their rows with SDApp.color.
 */
package cn.quatetix.shangdan2.view.sale.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ChenliePayProtocolActivity extends BaseActivity {
    @InjectView(R.id.chenlie_pay_add_nameSpinner)
    TextView nameSpinner;
    @InjectView(R.id.chenlie_pay_add_tv_time_start)
    TextView tv_time_start;
    @InjectView(R.id.chenlie_pay_add_tv_time_end)
    TextView tv_time_end;
    @InjectView(R.id.goodslist)
    ListViewForScrollView goodslist;
    @InjectView(R.id.fenqilist)
    ListViewForScrollView fenqilist;
    @InjectView(R.id.chenlie_pay_add_et_context)
    EditText et_content;
    FenqiAdapter adapter_fenqi;
    ProductsAdapter adapter;
    /**
     * Set once in initView from the intent; the two lists below and both adapters depend on it
     * being set first.
     */
    ChenliePayInfoActivity.ChenlieEntity chenlieEntity;
    /**
     * After initView this holds either the entity's own list or a fresh empty one, never null, so
     * the adapter always receives a list.
     */
    ArrayList<ChenliePayInfoActivity.Goods> chenlieGoods;
    ArrayList<ChenliePayInfoActivity.Cash> chenlieCashs;

    @Override
    protected int getLayoutResId() {
        return R.layout.chenlie_pay_protocol;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("陈列协议");
        // Expects an extra named "bundle" holding the entity under the key "date". A missing
        // bundle throws a NullPointerException here, and a missing key throws one on the next
        // line. The cast needs the stored value to be a ChenliePayInfoActivity.ChenlieEntity.
        chenlieEntity= (ChenliePayInfoActivity.ChenlieEntity) getIntent().getBundleExtra("bundle").get("date");
        nameSpinner.setText(chenlieEntity.getName());
        tv_time_start.setText(chenlieEntity.getBegin_time());
        tv_time_end.setText(chenlieEntity.getEnd_time());
        // Disabling the field and removing its focus together keep the note read-only, so the text
        // set here cannot be edited.
        et_content.setEnabled(false);
        et_content.setText(chenlieEntity.getContent());
        et_content.setFocusable(false);
        // A non-empty list is used as is and stays shared with the entity rather than copied. A
        // null or empty list becomes a new empty list, so the adapter never sees null.
        if (chenlieEntity.getGoods() != null && chenlieEntity.getGoods().size() > 0) {
            chenlieGoods = chenlieEntity.getGoods();
        } else {
            chenlieGoods = new ArrayList<ChenliePayInfoActivity.Goods>();
        }
        if (chenlieEntity.getCashs() != null && chenlieEntity.getCashs().size() > 0) {
            chenlieCashs = chenlieEntity.getCashs();
        } else {
            chenlieCashs = new ArrayList<ChenliePayInfoActivity.Cash>();
        }
        adapter=new ProductsAdapter(context,chenlieGoods);
        goodslist.setAdapter(adapter);
        adapter_fenqi=new FenqiAdapter(context,chenlieCashs);
        fenqilist.setAdapter(adapter_fenqi);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow closes the screen, and the event still goes to super so base
        // handling runs for every item.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    class ProductsAdapter extends BaseListAdapter<ProductsAdapter.ViewHolder> {
        /**
         * Row backgrounds use only indices 0 and 1 of this array, so SDApp.color must hold at
         * least two colours.
         */
        int[] color = SDApp.color;
        public ProductsAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_protocol_goods;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            ChenliePayInfoActivity.Goods g = (ChenliePayInfoActivity.Goods) datas.get(position);
            // position % 2 alternates the stripe: rows 0, 2 and 4 take color[0], while rows 1 and
            // 3 take color[1].
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            // A goods entry with no name falls back to a local database lookup by goods id. If
            // that finds nothing, the name is set to empty text so a recycled row never keeps the
            // previous product's name.
            if (StringUtils.isEmpty(g.getGoods_name())) {
                Product p = DBHelper.getProductById(g.getGoods_id());
                if (p != null) {
                    holder.mName.setText(p.getName());
                } else {
                    holder.mName.setText("");
                }
            } else {
                holder.mName.setText(g.getGoods_name());
            }
            holder.mShow.setText(g.getType());
            // Prefixing an empty string hands setText a String, so a number is shown as text
            // instead of being taken as a resource id.
            holder.mNum.setText("" + g.getNum());
            holder.mUnit.setText("" + g.getUnit());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mSwipe;
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.showtype)
            TextView mShow;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.unit)
            TextView mUnit;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
    class FenqiAdapter extends BaseListAdapter<FenqiAdapter.ViewHolder> {
        int[] color = SDApp.color;
        ArrayList<Product> fqslist;
        public FenqiAdapter(Context context, List datas) {
            super(context, datas);
            fqslist= (ArrayList<Product>) datas;
        }

        public void setList(ArrayList<Product> fqslist) {
            this.fqslist = fqslist;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_protocol_fenqi;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            ChenliePayInfoActivity.Cash c = (ChenliePayInfoActivity.Cash) datas.get(position);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            // Builds the instalment heading from phase and expected time: phase 3 with time T
            // reads 第3期(T).
            holder.mNum.setText("第" + c.getPhase() + "期(" + c.getExpect_time() + ")");
            holder.mMoney.setText(c.getAmount());
            holder.mTotal.setText(c.getTotal());
            // The nested product block shows only when the instalment has products, and GONE hides
            // it without leaving empty space.
            if (c.getProducts() != null && c.getProducts().size() > 0) {
                holder.mfenqiLine.setVisibility(View.VISIBLE);
            } else {
                holder.mfenqiLine.setVisibility(View.GONE);
            }
            // A new adapter is created on every bind, so a recycled row always shows this
            // instalment's products rather than the previous row's.
            FenqiItemAdapter adapter = new FenqiItemAdapter(context, c.getProducts());
            holder.mList.setAdapter(adapter);
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout mSwipe;
            @InjectView(R.id.tv_fenqi_num)
            TextView mNum;
            @InjectView(R.id.fenqislist)
            ListViewForScrollView mList;
            @InjectView(R.id.item_chenlie_protocol_fenqi_total)
            TextView mTotal;
            @InjectView(R.id.item_chenlie_protocol_fenqi_money)
            TextView mMoney;
            @InjectView(R.id.fenqi_list)
            LinearLayout mfenqiLine;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
    /**
     * Renders one product inside an instalment row; unlike the two outer adapters it sets no
     * stripe colour.
     */
    class FenqiItemAdapter extends BaseListAdapter<FenqiItemAdapter.ViewHolder> {
        int[] color = SDApp.color;
        public FenqiItemAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_chenlie_protocol_fenqis;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            Product product = (Product) datas.get(position);
            holder.mName.setText(product.getName());
            holder.mNum.setText(product.getNum() + "");
            holder.mSpec.setText(product.getSpec());
            // Price and unit are joined with a slash, so price 12 and unit box display as 12/box.
            holder.mTotal.setText(product.getPrice() + "/" + product.getUnit());
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
