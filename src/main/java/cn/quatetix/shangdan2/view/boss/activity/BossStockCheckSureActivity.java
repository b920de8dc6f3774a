/*
 * Shows the goods of a stock check, which arrive as a JSON extra. The user edits per-unit counts
 * through a numeric keypad popup, and the profit/loss total on the submit button is recomputed
 * after each change. intView parses the extras and builds an adapter whose delete and update hooks
 * both lead to getTotalMoney. The keypad callback writes the typed text into the product's nums
 * array before calling update. On submit, every product is turned into a SubGoods record and
 * posted with the stock id. A success reply opens the finish screen and closes both this screen
 * and the add-check screen.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.boss.BossCheckProduct;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.DoubleUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.view.common.view.DigitalKeyboardCallBack;
import cn.quatetix.shangdan2.view.common.view.DigitalKeyboardPopupWindow;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BossStockCheckSureActivity extends BaseActivity {

    @InjectView(R.id.lv_goods)
    ListView lvGoods;
    @InjectView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * The adapter is handed this same list, so removals in delete and keypad edits to nums are
     * both seen by getTotalMoney and by submission.
     */
    ArrayList<BossCheckProduct> products;
    ProductAdapter adapter;
    /**
     * Half the display width, passed to the keypad popup's constructor.
     */
    private int height;
    /**
     * Taken from the "stock_id" extra and sent as the first argument of the submission request.
     */
    private String stockId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_stock_check_sure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("盘点订单信息");
        intView();
    }

    private void intView() {
        WindowManager wm1 = getWindowManager();
        height = wm1.getDefaultDisplay().getWidth() / 2;
        if (mDialog != null) {
            mDialog.show();
        }
        stockId = getIntent().getStringExtra("stock_id");
        products = JsonUtil.fromJson(getIntent().getStringExtra("goods_list"), new TypeToken<ArrayList<BossCheckProduct>>() {
        });
        // The anonymous subclass wires the adapter's two abstract hooks back to this activity's
        // list and total.
        adapter = new ProductAdapter(context, products) {
            @Override
            public void delete(int position) {
                // position is the value captured when the row was bound; setData is called
                // afterwards so the list redraws and positions are re-tagged.
                products.remove(position);
                adapter.setData(products);
                getTotalMoney();
            }

            @Override
            public void update() {
                getTotalMoney();
            }
        };
        lvGoods.setAdapter(adapter);
        // Sets the button label once before any edit, so the initial counts already show a total.
        getTotalMoney();
    }

    /**
     * Converts each product's three counts to one amount in the unit priced by prices[0] and
     * subtracts the stock number. It then splits the difference back into big, second and
     * remaining units, each priced separately. Example with cvs {1,6,4}, nums {"3","2","1"} and
     * stock "20": num = 3 + 12 + 24 = 39, mNum = 19, bigNum = 19/24 = 0, sndNum = 19/6 = 3,
     * remainder 1. That adds 1*p0 + 3*p1. Integer division truncates toward zero, so a shortfall
     * gives negative parts.
     */
    private void getTotalMoney() {
        double total = 0;
        if (products != null) {
            for (BossCheckProduct product : products) {
                String[] nums = product.nums;
                double[] prices = product.prices;
                int[] cvs = product.cvs;
                L.e("库存数量-" + product.stockNum);
                // getInt turns null, blank or non-integer counts into 0, so missing entries count
                // as nothing.
                int num = getInt(product.nums[0]) * cvs[0] + getInt(product.nums[1]) * cvs[1] + getInt(product.nums[2]) * cvs[2] * cvs[1];
                int mNum = num - getInt(product.stockNum);
                int sndNum = 0;
                int bigNum = 0;
                // A factor of 1 leaves that unit's count at 0, and the whole amount falls through
                // to the smaller units.
                if (cvs[2] != 1) {
                    bigNum = mNum / (cvs[0] * cvs[1] * cvs[2]);
                }
                if (cvs[1] != 1) {
                    sndNum = (mNum - cvs[0] * cvs[1] * cvs[2] * bigNum) / (cvs[0] * cvs[1]);
                }
                total += ((mNum - cvs[0] * bigNum * cvs[1] * cvs[2] - cvs[0] * sndNum * cvs[1]) * prices[0]);
                total += sndNum * prices[1];
                total += bigNum * prices[2];
            }
        }
        btnSubmit.setText("盈亏金额:" + DoubleUtil.cutDoubleNumber(total + "") + " 确认下单");
    }
    private double getDouble(String num) {
        double i = 0;
        try {
            i = Double.parseDouble(num);
        } catch (Exception e) {

        }
        return i;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Disabled to block double submission; callBack.onFinish enables it again.
        btnSubmit.setEnabled(false);
        if (products != null && products.size() > 0) {
            ArrayList<SubGoods> subGoods = new ArrayList<>();
            for (BossCheckProduct product : products) {
                SubGoods goods = new SubGoods();
                goods.id = product.id;
                // This is the same base-unit sum used in getTotalMoney, but without subtracting
                // stock, so the server receives the raw counted quantity.
                long number = getInt(product.nums[0]) * product.cvs[0] + getInt(product.nums[1]) * product.cvs[1] + getInt(product.nums[2]) * product.cvs[2] * product.cvs[1];
                goods.number = number + "";
                // A missing stock number is sent as "0".
                goods.stock=product.stockNum==null?"0":product.stockNum;
                subGoods.add(goods);
            }
            NetApi.submitStockCheckOrder(stockId, JsonUtil.toJson(subGoods), callBack);
        } else {
            showToast("还未添加商品");
        }
    }

    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
            Result result = JsonUtil.fromJson(responseInfo.result, Result.class);
            // Only code 1 counts as success; any other code shows the server's message.
            if (result.code == 1) {
                Intent intent = new Intent(context, BossCheckStockFinishActivity.class);
                intent.putExtra("orderId", "" + result.data.id);
                intent.putExtra("order_code", "" + result.data.code);
                intent.putExtra("time", "" + result.data.time);
                startActivity(intent);
                // Closes the earlier add-check screen as well, so going back from the finish
                // screen does not return into the completed check.
                SDApp.finishActivity(BossAddStockCheckActivity.class);
                finish();
            } else {
                showToast(result.msg);
            }
        }

        @Override
        public void onFinish() {
            btnSubmit.setEnabled(true);
        }

        @Override
        public void onFailure(HttpException error) {
            showToast(error.errorMsg);
        }
    };

    /**
     * The shape of the submission reply parsed by JsonUtil; data holds the created order's id,
     * code and time.
     */
    class Result {
        public int code;
        public String msg;
        public ResultId data;
    }

    public class ResultId {
        public int id;
        public String code;
        public String time;
    }

    /**
     * Keeps a single keypad popup for all rows. The adapter is itself the click listener of every
     * visible number field, and it finds the edited cell from the view's tag.
     */
    abstract class ProductAdapter extends BaseListAdapter<BossStockCheckSureActivity.ViewHolder> implements View.OnClickListener {
        private DigitalKeyboardPopupWindow pop;

        public ProductAdapter(Context context, List datas) {
            super(context, datas);
            pop = new DigitalKeyboardPopupWindow(context, height);

        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_boss_stock_check_sure;
        }

        @Override
        public BossStockCheckSureActivity.ViewHolder onCreatViewHolder(View view) {
            return new BossStockCheckSureActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BossStockCheckSureActivity.ViewHolder holder, View convertview, final int position) {
            final BossCheckProduct item = (BossCheckProduct) datas.get(position);
            // Even and odd rows alternate between two background colours.
            if (position % 2 == 0) {
                convertview.setBackgroundColor(context.getResources().getColor(R.color.list_two_item));
            } else {
                convertview.setBackgroundColor(context.getResources().getColor(R.color.list_thr_item));
            }
            holder.tvName.setText(item.name + "/" + item.spec);
            String[] units = item.units;
            String[] nums = item.nums;
            // Each number field is tagged with {row position, unit index}
            if (units[0].equals("无")) {
                holder.tvSmlNum.setVisibility(View.GONE);
                holder.tvSmlUnit.setVisibility(View.GONE);
            } else {
                holder.tvSmlNum.setVisibility(View.VISIBLE);
                holder.tvSmlUnit.setVisibility(View.VISIBLE);
                holder.tvSmlNum.setText(TextUtils.isEmpty(nums[0]) ? "" : nums[0]);
                holder.tvSmlUnit.setText(units[0]);
                holder.tvSmlNum.setOnClickListener(this);
                holder.tvSmlNum.setTag(new int[]{position, 0});
            }
            if (units[1].equals("无")) {
                holder.tvSndNum.setVisibility(View.GONE);
                holder.tvSndUnit.setVisibility(View.GONE);
            } else {
                holder.tvSndNum.setVisibility(View.VISIBLE);
                holder.tvSndUnit.setVisibility(View.VISIBLE);
                holder.tvSndNum.setText(TextUtils.isEmpty(nums[1]) ? "" : nums[1]);
                holder.tvSndUnit.setText(units[1]);
                holder.tvSndNum.setOnClickListener(this);
                holder.tvSndNum.setTag(new int[]{position, 1});
            }
            if (units[2].equals("无")) {
                holder.tvFristNum.setVisibility(View.GONE);
                holder.tvFristUnit.setVisibility(View.GONE);
            } else {
                holder.tvFristNum.setVisibility(View.VISIBLE);
                holder.tvFristUnit.setVisibility(View.VISIBLE);
                holder.tvFristNum.setText(TextUtils.isEmpty(nums[2]) ? "" : nums[2]);
                holder.tvFristUnit.setText(units[2]);
                holder.tvFristNum.setOnClickListener(this);
                holder.tvFristNum.setTag(new int[]{position, 2});
            }
            // Closes the swipe before removing the row, so the recycled view is not reused while
            // still open.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.mSwipe.close();
                    delete(position);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Holds {row position, unit index}, as set during binding.
            final int[] selectPosition = (int[]) v.getTag();
            pop.setCallBackType(2);
            pop.setCallBack(new DigitalKeyboardCallBack() {
                @Override
                public void getDKGoodsNum(int num, String result) {
                    if (selectPosition[0] != -1) {
                        BossCheckProduct product = (BossCheckProduct) datas.get(selectPosition[0]);
                        int pos = selectPosition[1];
                        if (pos != -1) {
                            // Stores the keypad's text as typed; getInt later reads anything
                            // non-numeric as 0.
                            product.nums[pos] = result;
                        }
                        update();
                    }
                }
            });
            pop.show((TextView) v);
        }

        /**
         * Implemented in intView to remove the row and recompute the total.
         */
        public abstract void delete(int position);

        /**
         * Called after every keypad entry; the activity recomputes the total on the button.
         */
        public abstract void update();
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_frist_unit)
        TextView tvFristUnit;
        @InjectView(R.id.et_frist_num)
        TextView tvFristNum;
        @InjectView(R.id.tv_snd_unit)
        TextView tvSndUnit;
        @InjectView(R.id.et_snd_num)
        TextView tvSndNum;
        @InjectView(R.id.tv_sml_unit)
        TextView tvSmlUnit;
        @InjectView(R.id.et_sml_num)
        TextView tvSmlNum;
        @InjectView(R.id.delete)
        TextView tvDelete;
        @InjectView(R.id.swipe)
        SwipeLayout mSwipe;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * One submitted line per product: number is the counted quantity in base units, stock the
     * recorded stock, and remark is never set here.
     */
    class SubGoods {
        public String id;
        public String number;
        public String stock;
        public String remark;
    }

    /**
     * Returns 0 for null, empty or non-integer input such as "2.5", because the parse exception is
     * swallowed.
     */
    private int getInt(String num) {
        int i = 0;
        try {
            i = Integer.parseInt(num);
        } catch (Exception e) {

        }
        return i;
    }
}
