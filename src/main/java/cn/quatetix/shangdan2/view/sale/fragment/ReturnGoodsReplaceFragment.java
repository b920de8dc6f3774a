/*
 * 调换货（ReturnHomeActivity 的第二页）：客户退回一些商品（换入），业务员换出另一些商品（换出），
 * 两边都从商品库里选（CopyGoodsSelectActivity：ispro 0 换入，1 换出），差价 = 换出金额 − 换入金额。
 * 选择车销或预单（预单再选仓库），按所选支付方式提交 ChangeOrder/addChangeOrder，
 * 成功后到 ReturnPGoodsFinishActivity。
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;
import cn.quatetix.shangdan2.view.sale.activity.CopyGoodsSelectActivity;
import cn.quatetix.shangdan2.view.sale.activity.ReturnPGoodsFinishActivity;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsReplaceFragment extends BaseFragment {
    /**
     * One request code serves both pickers; the result tells which list it is for through its own
     * "ispro" extra, not through the request code.
     */
    static final int REQUEST_SELECT = 1;

    @InjectView(R.id.inList)
    ListView mInList;
    @InjectView(R.id.outList)
    ListView mOutList;
    @InjectView(R.id.total)
    TextView mTotal;
    @InjectView(R.id.et)
    EditText mEt;
    @InjectView(R.id.sp_pay_way)
    Spinner sp_pay_way;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;

    Shop mShop;
    int type;
    /**
     * Products taken back from the customer; their value is subtracted in difference().
     */
    ArrayList<Product> goodsIn = new ArrayList<Product>();
    /**
     * Products handed out to the customer; their value is added in difference().
     */
    ArrayList<Product> goodsOut = new ArrayList<Product>();
    GoodsAdapter inAdapter;
    GoodsAdapter outAdapter;

    /**
     * Packs title, shop and type into the arguments so they survive when the fragment is
     * recreated; initView reads shop and type back.
     */
    public static ReturnGoodsReplaceFragment newInstance(String title, Shop shop, int type) {
        ReturnGoodsReplaceFragment fragment = new ReturnGoodsReplaceFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("shop", shop);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_return_replace;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mShop = getArguments().getParcelable("shop");
        type = getArguments().getInt("type");
        inAdapter = new GoodsAdapter(context, goodsIn);
        outAdapter = new GoodsAdapter(context, goodsOut);
        mInList.setAdapter(inAdapter);
        mOutList.setAdapter(outAdapter);
        // Payment choices come from the logged-in user's config. ArrayAdapter shows each PayStyle
        // through its toString. An empty list leaves getSelectedItem null, and submit then sends
        // an empty pay-style id and pay-type name.
        List<PayStyle> payStyles = SDApp.getUserConfig().getPayStyles();
        sp_pay_way.setAdapter(new ArrayAdapter<PayStyle>(context, android.R.layout.simple_spinner_item, payStyles));
        // Both lists start empty, so the label first shows 0 formatted through SDApp.df.
        updateTotal();
    }

    /**
     * Adds num × price over every product. For example, 2 × 3.5 plus 1 × 4.0 gives 11.0; an empty
     * list gives 0.
     */
    static double sum(List<Product> list) {
        double t = 0;
        for (Product p : list) {
            t += p.num * p.price;
        }
        return t;
    }

    /**
     * 差价：换出金额 − 换入金额（正数为客户补钱）。
     */
    double difference() {
        // Example: out lines worth 11.0 and in lines worth 4.0 give 7.0. When the in side is worth
        // more, the result is negative and is submitted as it is.
        return sum(goodsOut) - sum(goodsIn);
    }

    void updateTotal() {
        // Called after every list change so the label follows the lists; submit formats the
        // difference with the same SDApp.df.
        mTotal.setText(SDApp.df.format(difference()));
    }

    @OnClick(R.id.addInBtn)
    public void clickAddIn() {
        select(0, goodsIn);
    }

    @OnClick(R.id.addOutBtn)
    public void clickAddOut() {
        select(1, goodsOut);
    }

    /**
     * Opens the shared product picker with the current side's ids and products, so the picker
     * starts from the existing choice. ispro marks the side, 0 for in and 1 for out, and
     * onActivityResult reads it back from the result to route the selection.
     */
    void select(int ispro, ArrayList<Product> current) {
        Intent intent = new Intent(context, CopyGoodsSelectActivity.class);
        ArrayList<String> pids = new ArrayList<String>();
        for (Product p : current) {
            pids.add(p.getId());
        }
        intent.putExtra("type", 1);
        intent.putExtra("show", 1);
        intent.putExtra("iscx", 0);
        intent.putExtra("ispro", ispro);
        intent.putExtra("pids", pids);
        intent.putExtra("list", current);
        startActivityForResult(intent, REQUEST_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null intent leaves both lists untouched.
        if (requestCode == REQUEST_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Product> temps = data.getParcelableArrayListExtra("pros");
            // A missing "pros" extra is ignored, but an empty list is accepted and clears the
            // chosen side.
            if (temps == null) {
                return;
            }
            // The returned list replaces the whole side named by ispro; a missing ispro counts as
            // 0, the in side. Each adapter is then told to redraw from its own list.
            if (data.getIntExtra("ispro", 0) == 0) {
                goodsIn.clear();
                goodsIn.addAll(temps);
                inAdapter.notifyDataSetChanged();
            } else {
                goodsOut.clear();
                goodsOut.addAll(temps);
                outAdapter.notifyDataSetChanged();
            }
            updateTotal();
        }
    }

    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        // At least one product on either side is needed; one side may stay empty, for example when
        // goods are only taken back.
        if (goodsIn.size() == 0 && goodsOut.size() == 0) {
            showToast("请添加换入或换出的商品");
            return;
        }
        // Two dialog choices: type 0 for van-sale exchange and type 1 for pre-order exchange, with
        // the first one preselected.
        ArrayList<OrderType> types = new ArrayList<OrderType>();
        types.add(new OrderType("车销换货", 0));
        types.add(new OrderType("预单换货", 1));
        new SingleChoiceDialog(context, "选择换货方式", types, types.get(0), new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                OrderType t = (OrderType) data;
                // Type 0 submits at once with an empty warehouse. Type 1 first lists the current
                // company's warehouses from the local database, and submit runs only after one is
                // picked.
                if (t.type == 0) {
                    submit(0, "");
                } else {
                    new StoreChoiceDialog(context, DBHelper.getStoreByCompanyId(SDApp.getCompanyId()), "", new StoreChoiceDialog.OnChoiceStoreListener() {
                        @Override
                        public void OnChoiceStore(Store store) {
                            submit(1, store.getId());
                        }
                    }).show();
                }
            }
        }).show();
    }

    /**
     * Sends both lists and the difference for the chosen order type and warehouse. The button is
     * disabled and shows a busy label until onFinish, which stops repeat taps while the request is
     * running.
     */
    void submit(int orderType, String yuStore) {
        final PayStyle payStyle = (PayStyle) sp_pay_way.getSelectedItem();
        // Formatted once and kept final, so the request's two money arguments and the finish
        // screen all use the same string.
        final String money = SDApp.df.format(difference());
        mSubmitBtn.setEnabled(false);
        mSubmitBtn.setText("提交中...");
        // orderType goes as the text "0" or "1", and yuStore is empty for van sales. Each product
        // list goes as JSON built from lines().
        NetApi.replaceGoods(context, mShop.getId(), orderType + "", yuStore, money, money, mEt.getText().toString(),
                JsonUtil.toJson(lines(goodsIn)), JsonUtil.toJson(lines(goodsOut)), payStyle == null ? "" : payStyle.getId(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResBean resp = JsonUtil.fromJson(responseInfo.result, ResBean.class);
                        // Success needs a parsed reply whose error is exactly "-1" and whose data
                        // is present. data.change_code becomes the order id on the finish screen.
                        if (resp != null && "-1".equals(resp.error) && resp.data != null) {
                            Intent intent = new Intent(context, ReturnPGoodsFinishActivity.class);
                            intent.putExtra("orderId", resp.data.change_code);
                            intent.putExtra("shop", mShop);
                            intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                            intent.putExtra("money", money);
                            intent.putExtra("pay_type", payStyle == null ? "" : payStyle.getName());
                            startActivity(intent);
                            // Closes the host activity after starting the finish screen, so
                            // pressing back does not return to this filled form.
                            getActivity().finish();
                        } else {
                            // A reply that fails to parse shows a generic failure; otherwise the
                            // server's msg is shown.
                            showToast(resp == null ? "提交失败" : resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the button and restores its label so the user can submit
                        // again.
                        mSubmitBtn.setEnabled(true);
                        mSubmitBtn.setText("提交");
                    }
                });
    }

    /**
     * Turns each product into a Line in list order. num becomes its string form by concatenation,
     * price stays numeric and unitId fills cv_id.
     */
    static ArrayList<Line> lines(List<Product> list) {
        ArrayList<Line> lines = new ArrayList<Line>();
        for (Product p : list) {
            lines.add(new Line(p.getId(), p.getName(), p.unit, p.unitId, p.num + "", p.price));
        }
        return lines;
    }

    /**
     * 提交的一行：商品 id、名称、单位、单位 id、数量、单价。
     */
    static class Line {
        String goods_id;
        String name;
        String unit;
        String cv_id;
        String num;
        double price;

        Line(String goods_id, String name, String unit, String cv_id, String num, double price) {
            this.goods_id = goods_id;
            this.name = name;
            this.unit = unit;
            this.cv_id = cv_id;
            this.num = num;
            this.price = price;
        }
    }

    /**
     * Entry for the exchange-type dialog: name is set on the inherited SingleData field, and type
     * is 0 for van sale or 1 for pre-order.
     */
    static class OrderType extends SingleData {
        int type;

        OrderType(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * addChangeOrder 的回答：error 为 "-1" 表示成功，data.change_code 是换货单号。
     */
    static class ResBean {
        String error;
        /**
         * The text the failure toast shows when error is not "-1".
         */
        String msg;
        DataEntity data;

        static class DataEntity {
            String change_code;
        }
    }

    /**
     * Serves both the in list and the out list; rows alternate between the first two SDApp.color
     * entries by position parity.
     */
    class GoodsAdapter extends BaseListAdapter<GoodsAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public GoodsAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_return_replace;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, View convertview, int position) {
            // Items are cast to Product, so each list must hold only Product objects.
            Product p = (Product) datas.get(position);
            holder.child.setBackgroundColor(color[position % 2]);
            // A null spec is dropped, which leaves the name followed by a trailing space.
            holder.name.setText(p.getName() + " " + (p.getSpec() == null ? "" : p.getSpec()));
            // The quantity is followed directly by the unit with no space; a null unit shows the
            // number alone.
            holder.num.setText(p.num + (p.unit == null ? "" : p.unit));
            // The line amount, num × price formatted with SDApp.df, is the same per-line value
            // that sum() adds up.
            holder.total.setText(SDApp.df.format(p.num * p.price));
        }

        /**
         * The ids of these fields must exist in item_return_replace, the layout that
         * getConvertViewLayoutResourceId names.
         */
        class ViewHolder extends BaseListAdapter.ViewHolder {
            @InjectView(R.id.child)
            LinearLayout child;
            @InjectView(R.id.name)
            TextView name;
            @InjectView(R.id.num)
            TextView num;
            @InjectView(R.id.total)
            TextView total;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }
}
