/*
 * Builds a goods-return order for one shop. The user picks products in a selection activity, edits
 * each row's quantity, unit and price in a dialog, may override the total, and chooses a payment
 * style; submitting then walks through one or more choice dialogs before sending the request. The
 * products list is shared by the adapter, the row dialogs, the total sums and the submit payload.
 * mTotal's text serves as both the shown total and the money value that is sent. onCreate reads
 * the arguments and config, and initView then fills the spinner and creates the list, which the
 * later clicks and results rely on.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.base.BaseSwipeListAdapter;
import cn.quatetix.shangdan2.bean.PayStyle;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Product;
import cn.quatetix.shangdan2.bean.ReturnTypes;
import cn.quatetix.shangdan2.bean.Shop;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.util.AppUtil;
import cn.quatetix.shangdan2.util.BigDecimalUtil;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.StringUtils;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.common.NumInputFilter;
import cn.quatetix.shangdan2.view.common.SingleData;
import cn.quatetix.shangdan2.view.dialog.ReturnTypeChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.SingleChoiceDialog;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;
import cn.quatetix.shangdan2.view.sale.activity.ReturnGoodsFinishActivity;
import cn.quatetix.shangdan2.view.sale.activity.ReturnGoodsSelectActivity;
import cn.quatetix.shangdan2.view.sale.view.ListViewForScrollView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsFragment extends BaseFragment {

    /**
     * Matched in onActivityResult to recognise the product-selection result.
     */
    public static final int REQUEST_CODE_SELECT = 1;
    @InjectView(R.id.shopName)
    TextView mShopName;
    @InjectView(R.id.tips)
    TextView mTips;
    @InjectView(R.id.addBtn)
    Button mAddBtn;
    @InjectView(R.id.total)
    TextView mTotal;
    @InjectView(R.id.list)
    ListViewForScrollView mList;
    @InjectView(R.id.submitBtn)
    Button mSubmitBtn;
    @InjectView(R.id.et)
    EditText mEt;
    @InjectView(R.id.sp_pay_way)
    Spinner sp_pay_way;
    /**
     * Pattern "###0.00" always prints two decimals, so 7.5 becomes "7.50" and 0 becomes "0.00".
     */
    DecimalFormat df;
    private Shop mShop;
    private ProductsAdapter adapters;
    private Context context;
    private ArrayList<Product> products;
    /**
     * Copied from the user config in onCreate. At 1 the tips line is hidden, and only at 0 does
     * the total button open the edit dialog.
     */
    private int isEditMoney = 0;
    /**
     * Captured from the spinner when the request is sent and read again in the success callback
     * for the finish screen.
     */
    private String payTypeName;
    Shop shop;
    ArrayList<ProUnitBean> ProUnitlist;
    int index;

    /**
     * Packs the arguments into a Bundle; onCreate depends on the "shop" entry being present.
     */
    public static ReturnGoodsFragment newInstance(String title, Shop shop, int type) {
        ReturnGoodsFragment fragment = new ReturnGoodsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("shop", shop);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_goods;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        df = new DecimalFormat("###0.00");
        // getArguments() is null unless the fragment was built through newInstance, so creating it
        // directly throws here.
        mShop = getArguments().getParcelable("shop");
        context = getActivity();
        isEditMoney = SDApp.getUserConfig().edit_return_price;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The name is filled in but the view is hidden and not focusable.
        mShopName.setText(mShop.getName());
        mShopName.setVisibility(View.GONE);
        mShopName.setFocusable(false);
        mTotal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mTotal.setText("0");
        if (isEditMoney == 1) {
            mTips.setVisibility(View.GONE);
        }
        // The spinner must have a selection before submitting, because submitReturnGoods casts the
        // selected item without a check.
        getPayWay();
        updateProductList();
        initListView();
    }

    /**
     * ArrayAdapter shows each PayStyle through its toString() in the spinner.
     */
    private void getPayWay() {
        List<PayStyle> payStyleList = SDApp.getUserConfig().getPayStyles();
        ArrayAdapter<PayStyle> payStyleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, payStyleList);
        sp_pay_way.setAdapter(payStyleAdapter);
    }

    /**
     * Downloads the company's product list and caches its brands and products through DBHelper.
     * Only an error code of -1 is treated as success; anything else, and every failure, leaves the
     * cache as it was.
     */
    protected void updateProductList() {
        NetApi.getProductListOrder(context, SDApp.getCompanyId(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The body is first read as BaseResp just to check the code, then parsed again in
                // full as ProductResp.
                BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                if (resp.getError() == -1) {
                    ProductResp productResp = JsonUtil.fromJson(responseInfo.result, ProductResp.class, true);
                    DBHelper.saveBrandList(productResp.getBrands());
                    DBHelper.saveProductList(productResp.getProducts());
                    L.d(productResp.getBrands().toString());
                    L.d(productResp.getProducts().toString());
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }


    /**
     * Fills ProUnitlist asynchronously, so the field stays null until the response arrives.
     */
    private void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ProUnitlist = JsonUtil.fromJson(responseInfo.result, new TypeToken<ArrayList<ProUnitBean>>() {
                });
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });
    }

    /**
     * The list and the adapter share one ArrayList, so later code must change products in place
     * rather than replace it.
     */
    private void initListView() {
        products = new ArrayList<>();
        adapters = new ProductsAdapter(context, products);
        // Single mode keeps at most one row swiped open at a time.
        adapters.setMode(SwipeItemMangerImpl.Mode.Single);
        mList.setAdapter(adapters);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog edits the Product object held by the list itself, so its changes show
                // after the adapter refreshes.
                InputDialog dialog = new InputDialog(products.get(position), adapters);
                dialog.show();
            }
        });
    }

    @OnClick(R.id.totalBtn)
    public void clickTotalBtn() {
        if (isEditMoney == 0) {
            showChangeTotalDialog();
        }
    }

    /**
     * Prefills the dialog with the current total text. Confirming copies the typed text into
     * mTotal as it stands, with no reformatting or check. Any later recount, from a row edit, a
     * deletion or a new selection, overwrites it.
     */
    private void showChangeTotalDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_return_goods_total, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();

        final EditText totalEdit = (EditText) ButterKnife.findById(view, R.id.price);
        Button sureBtn = (Button) ButterKnife.findById(view, R.id.sureBtn);
        Button cancelBtn = (Button) ButterKnife.findById(view, R.id.cancelBtn);
        totalEdit.setText(mTotal.getText().toString());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTotal.setText(totalEdit.getText().toString());
                dialog.dismiss();
            }
        });
        // Focus is requested after show(). The keyboard is asked for 300 ms later, once the dialog
        // window has had time to appear.
        dialog.show();

        totalEdit.setFocusable(true);
        totalEdit.setFocusableInTouchMode(true);
        totalEdit.requestFocus();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AppUtil.showSoftkeyboard(totalEdit);
            }

        }, 300);

    }

    /**
     * Needs at least one product with a positive quantity. The payload is built before the dialogs
     * open. Return type 0 submits at once with empty ids. Type 1 first asks for the refund party
     * and then a warehouse. It sends the party's id as storeId and the warehouse id as repertory.
     */
    @OnClick(R.id.submitBtn)
    public void clickSubmitBtn() {
        if (!isHaveGoods(products)) {
            showToast("因还没有添加要退货的产品!!!");
            return;
        }
        // Every product goes into the payload, zero quantities included. The name is name and spec
        // joined with no separator, e.g. "Cola" and "500ml" give "Cola500ml".
        final ArrayList<Pro> pros = new ArrayList<>();
        for (Product product : products) {
            pros.add(new Pro(product.getId(), product.getName() + product.getSpec(), product.unit, product.unitId, product.dnum, product.price));
        }
        ArrayList<ReturnType> types = new ArrayList<>();
        // The int codes 0 and 1 are what OnChoice tests and what is passed on as the request type.
        types.add(new ReturnType("车销退货", 0));
        types.add(new ReturnType("预单退货", 1));
        SingleChoiceDialog sg = new SingleChoiceDialog(context, "选择退货方式", types, types.get(0), new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
                ReturnType returnType = (ReturnType) data;
                if (returnType.getType() == 0) {
                    // Disabled so the order cannot be sent twice while the request is running.
                    mSubmitBtn.setEnabled(false);
                    mSubmitBtn.setText("提交中...");
                    submitReturnGoods(pros, 0, "", "");
                } else {
                    ArrayList<ReturnTypes> list = new ArrayList<>();
                    // These ids, "1" and "2", are what arrive as store1.getId() and are sent as
                    // storeId.
                    list.add(new ReturnTypes("业务员退款", "1"));
                    list.add(new ReturnTypes("司机退款", "2"));
                    ReturnTypeChoiceDialog sg = new ReturnTypeChoiceDialog(context, list, new ReturnTypeChoiceDialog.OnChoiceStoreListener() {
                        @Override
                        public void OnChoiceStore(ReturnTypes store1) {
                            // The button is disabled only once a warehouse is chosen, and it is
                            // enabled again by onFinish of the request.
                            StoreChoiceDialog sg = new StoreChoiceDialog(context, DBHelper.getStoreByCompanyId(SDApp.getCompanyId()), "", new StoreChoiceDialog.OnChoiceStoreListener() {
                                @Override
                                public void OnChoiceStore(Store store) {
                                    mSubmitBtn.setEnabled(false);
                                    mSubmitBtn.setText("提交中...");
                                    submitReturnGoods(pros, 1, store1.getId(), store.getId());
                                }
                            });
                            sg.show();
                        }
                    });
                    sg.show();
                }
            }
        });
        sg.show();
    }

    private boolean isHaveGoods(ArrayList<Product> list) {
        if (list.size() > 0) {
            for (Product p : list) {
                if (StringUtils.toDouble(p.dnum) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showCDialog(ArrayList<Pro> pros) {
        ArrayList<ReturnType> types = new ArrayList<>();
        types.add(new ReturnType("车销退货", 0));
        types.add(new ReturnType("转入余额", 1));
        types.add(new ReturnType("转入余货", 2));
        SingleChoiceDialog sg = new SingleChoiceDialog(context, "选择退货方式", types, types.get(0), new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
            }
        });
        sg.show();
    }

    private void showYDialog(ArrayList<Pro> pros) {
        ArrayList<ReturnType> types = new ArrayList<>();
        types.add(new ReturnType("业务员退款", 0));
        types.add(new ReturnType("司机退款", 1));
        types.add(new ReturnType("转入余额", 2));
        types.add(new ReturnType("转入余货", 3));
        SingleChoiceDialog sg = new SingleChoiceDialog(context, "选择退货方式", types, types.get(0), new SingleChoiceDialog.OnChoiceListener() {
            @Override
            public void OnChoice(SingleData data) {
            }
        });
        sg.show();
    }

    /**
     * Sends two amounts: mTotal's text, which the user may have edited, and the sum of the row
     * totals. The pay-style id must parse as an int, or Integer.parseInt throws before the request
     * is sent. On an error code of "-1" it opens the finish screen and closes this activity;
     * otherwise it shows the server message.
     */
    private void submitReturnGoods(ArrayList<Pro> pros, final int type, String storeId, String repertory) {
        // E.g. row totals 7.5 and 2.0 sum to 9.5, which is sent as the string "9.5", with no
        // two-decimal formatting.
        double total = 0;
        for (Product pro : products) {
            total += pro.total;
        }
        // With an empty pay-style list this is null, and the next line throws.
        final PayStyle paystyle = (PayStyle) sp_pay_way.getSelectedItem();
        payTypeName = paystyle.getName();
        NetApi.returnGoods(context, repertory, SDApp.getCompanyId(), type, storeId, SDApp.getUserId_2(), mShop.getId(), mTotal.getText().toString()
                , total + "", mEt.getText().toString(), JsonUtil.toJson(pros), Integer.parseInt(paystyle.getId()) , new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResBean baseResp = JsonUtil.fromJson(responseInfo.result, ResBean.class);
                        // Here the code is compared as the string "-1", whereas updateProductList
                        // reads it as an int.
                        if (baseResp.getError().equals("-1")) {
                            Intent intent = new Intent(context, ReturnGoodsFinishActivity.class);
                            intent.putExtra("orderId", baseResp.getData().getReturn_code());
                            intent.putExtra("shop", mShop);
                            intent.putExtra("pay_type", payTypeName);
                            intent.putExtra("money", mTotal.getText().toString());
                            intent.putExtra("time", TimeUtils.getCurrentTimeInString("yyyy-MM-dd"));
                            intent.putExtra("addtype", 6);
                            intent.putExtra("remark", mEt.getText().toString());
                            // The list is attached only when it holds something.
                            if (products != null && products.size() > 0) {
                                intent.putParcelableArrayListExtra("cxps", products);
                            }

                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            showToast(baseResp.getMsg());
                        }
                    }


                    @Override
                    public void onFinish() {
                        // Undoes the disabled, submitting state set before the call.
                        mSubmitBtn.setEnabled(true);
                        mSubmitBtn.setText("提交");
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        showToast(error.errorMsg);
                    }


                });
    }

    /**
     * Sends the current products and the shop id to the selection screen. Its result replaces the
     * whole list in onActivityResult.
     */
    @OnClick(R.id.addBtn)
    public void clickAddBtn() {
        Intent intent = new Intent(context, ReturnGoodsSelectActivity.class);
        intent.putExtra("pros", products);
        intent.putExtra("shopid", mShop.getId());
        Bundle bundle = new Bundle();
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                getActivity().finish();
                b = true;
                break;

            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    /**
     * Acts only on RESULT_OK for REQUEST_CODE_SELECT. It swaps in the returned list and resets
     * mTotal to its sum, discarding any manual total. E.g. totals 3.0 and 4.25 give "7.25". A
     * missing "pros" extra makes the loop throw after the list has already been cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT) {
                // Cleared and refilled, not reassigned, because the adapter holds this same list
                // object.
                products.clear();
                ArrayList<Product> temp = data.getParcelableArrayListExtra("pros");
                double total = 0.0;
                for (Product pro : temp) {
                    total += pro.total;
                }
                mTotal.setText("" + df.format(total));
                products.addAll(temp);
                adapters.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recomputes mTotal from the row totals, the same sum used after selection and deletion. E.g.
     * 1.2 and 3.3 show "4.50".
     */
    private void initPricre() {
        double total = 0.0;
        for (Product pro : products) {
            total += pro.total;
        }
        mTotal.setText("" + df.format(total));
    }

    /**
     * Shows one swipeable row per product, with the background colour alternating by position
     * between SDApp.color[0] and [1]. Swiping a row reveals a delete view, which removes the
     * product and recounts the total.
     */
    class ProductsAdapter extends BaseSwipeListAdapter<ProductsAdapter.ViewHolder> {
        int[] color = SDApp.color;

        public ProductsAdapter(Context context, List datas) {
            super(context, datas);
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public int getConvertViewLayoutResourceId() {
            return R.layout.item_return_goods;
        }

        @Override
        public ViewHolder onCreatViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, View convertview, final int position) {
            Product product = (Product) datas.get(position);
            holder.mSwipe.setBackgroundColor(color[position % 2]);
            holder.mName.setText(product.getName());
            holder.mSpec.setText(product.getSpec());
            holder.mPrice.setText("" + product.price);
            // Quantity and unit are joined with no space, e.g. "3" and "box" give "3box".
            holder.mNum.setText(product.dnum + product.unit);
            holder.mTotal.setText("" + df.format(product.total));
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mSwipe.close();
                    // Uses the position captured at bind time, so it depends on the list having
                    // been re-bound since any earlier removal.
                    products.remove(position);
                    notifyDataSetChanged();
                    double total = 0.0;
                    for (Product pro : products) {
                        total += pro.total;
                    }
                    mTotal.setText("" + df.format(total));
                }
            });
        }

        /**
         * When the swipe layout opens, the delete view plays a Tada animation of 500 ms after a
         * 100 ms delay.
         */
        class ViewHolder extends BaseSwipeListAdapter.ViewHolder {
            @InjectView(R.id.name)
            TextView mName;
            @InjectView(R.id.spec)
            TextView mSpec;
            @InjectView(R.id.price)
            TextView mPrice;
            @InjectView(R.id.num)
            TextView mNum;
            @InjectView(R.id.total)
            TextView mTotal;
            @InjectView(R.id.delete)
            TextView mDelete;
            @InjectView(R.id.swipe)
            SwipeLayout mSwipe;

            public ViewHolder(View view) {
                super(view);
                mSwipe.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.delete));
                    }
                });
            }
        }
    }


    /**
     * Edits one Product in place. The constructor inflates and binds the layout and builds a
     * dialog that cannot be cancelled, so only its two buttons close it. init fills the fields and
     * adds one radio button per unit. Each button is tagged {unit, unitId, price, code}, and
     * choosing one puts its price in the price box and stores its tag in pendingTags. Confirming
     * runs save, then recounts the fragment's total.
     */
    class InputDialog implements View.OnClickListener{
        View view;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.num)
        EditText mNum;
        @InjectView(R.id.price)
        EditText mPrice;
        @InjectView(R.id.cancelBtn)
        Button mCancelBtn;
        @InjectView(R.id.sureBtn)
        Button mSureBtn;
        @InjectView(R.id.unitGroup)
        RadioGroup mUnitGroup;
         Product p;
         int index;
         int type;
         ProductsAdapter ap;
        Dialog dialog;
        /**
         * Stays null until the user changes the checked unit, and save only replaces the unit when
         * it is set.
         */
        String[] pendingTags;
        public InputDialog(Product product, ProductsAdapter adapter){
            view = LayoutInflater.from(context).inflate(R.layout.dialog_return_goods_input, null);
            ButterKnife.inject(this, view);
            dialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
            p = product;
            L.d("product.num====" + p.dnum);
            ap = adapter;
              init();
      }

        /**
         * Fetches this product's per-unit return prices for the shop. It fills an array aligned
         * with getUnitIds(): for ids [a, b] and a reply of b at 5.0, prices become [0.0, 5.0]. It
         * also updates product.price when an entry matches the current unit. Every cv_id must be
         * among the unit ids; otherwise indexOf returns -1 and the array write throws. init runs
         * again whatever the error code.
         */
        void getGoodsPrice(final Product product) {
            NetApi.getReturnPrice(context, product.getId(), mShop.getId(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    GoodPrice bean = JsonUtil.fromJson(responseInfo.result, GoodPrice.class);
                    if (bean.getError().equals("-1")) {
                        ArrayList<PriceEntity> list = (ArrayList<PriceEntity>) bean.getData();
                        ArrayList<String> idlist = new ArrayList<String>();
                        for (String id : product.getUnitIds()) {
                            idlist.add(id);
                        }
                        double[] prices = new double[idlist.size()];
                        for (PriceEntity p : list) {
                            prices[idlist.indexOf(p.getCv_id())] = Double.parseDouble(p.getCv_price());
                            if (p.getCv_id().equals(product.unitId)) {
                                product.price = Double.parseDouble(p.getCv_price());
                            }
                        }
                        product.setPrices(prices);
                        ap.notifyDataSetChanged();
                    }
                    init();
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(HttpException error) {

                }

            });
        }

        /**
         * getUnits(), getUnitIds(), getPrices() and getCodes() are read at the same index i, so
         * they must be equally long. Skipped units still advance i, which keeps each tag lined up
         * with its own entries.
         */
        void init() {
            mName.setText(p.getName() + " " + p.getSpec());
            mNum.setText(p.dnum);
            mNum.setFilters(new InputFilter[]{new NumInputFilter(2)});
            mSureBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
            for (int i = 0; i < p.getUnits().length; i++) {
                if (p.getUnits()[i].equals("无")) {
                    continue;
                }
                RadioButton tempButton = new RadioButton(context);
                RadioGroup.LayoutParams lpn = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpn.setMargins(6, 6, 6, 6);
                tempButton.setBackgroundResource(R.drawable.product_dialog_unit_checkbox);
                tempButton.setButtonDrawable(new ColorDrawable());
                tempButton.setText(p.getUnits()[i]);
                tempButton.setTextSize(12);
                tempButton.setTextColor(Color.WHITE);
                mUnitGroup.addView(tempButton, lpn);
                // With no unit chosen yet, only index 0 is checked and written straight into p.
                // That write stays even if the dialog is then cancelled, and nothing is checked if
                // unit 0 is the skipped value.
                if (TextUtils.isEmpty(p.unit)) {
                    if (i == 0) {
                        tempButton.setChecked(true);
                        p.unit = p.getUnits()[0];
                        p.unitId = p.getUnitIds()[0];
                    }
                } else {
                    tempButton.setChecked(p.getUnits()[i].equals(p.unit) ? true : false);
                }
                tempButton.setTag(new String[]{p.getUnits()[i], p.getUnitIds()[i], p.getPrices()[i] + "",p.getCodes()[i]});
            }
            // Set after the buttons are checked, so the initial checks do not fire it and
            // pendingTags stays null.
            mUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton tempButton = (RadioButton) group.findViewById(checkedId);
                    String[] tags = (String[]) tempButton.getTag();
                    mPrice.setText(tags[2]);
                    pendingTags = tags;
                }
            });
            // A price of 0 falls back to the first unit's price, whichever unit is checked.
            if (p.price == 0) {
                mPrice.setText("" + p.getPrices()[0]);
            } else {
                mPrice.setText("" + p.price);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.sureBtn) {
                save();
                // Runs after save so that mTotal includes the new row total. This also replaces
                // any total typed in by hand.
                initPricre();
                dialog.dismiss();
            }else if(v.getId() == R.id.cancelBtn){
                dialog.dismiss();
            }
        }

        /**
         * An empty quantity discards the whole edit. An empty price keeps the current price and
         * the total is recomputed, e.g. qty 3 at price 2.5 gives a total of 7.5.
         */
        void save(){
            if(!TextUtils.isEmpty(mNum.getText().toString())){
                p.dnum = mNum.getText().toString();
                if (pendingTags != null) {
                    p.unit = pendingTags[0];
                    p.unitId = pendingTags[1];
                    // A price typed in the box replaces this tag price just below, so the box wins
                    // whenever it parses.
                    p.price = Double.parseDouble(pendingTags[2]);
                    p.setCode(pendingTags[3]);
                }
                if (!TextUtils.isEmpty(mPrice.getText().toString())) {
                    try {
                        p.price = Double.parseDouble(mPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        // Unparseable text keeps the current price.
                    }
                }
                p.total = BigDecimalUtil.toDouble(BigDecimalUtil.mul("" + p.price, p.dnum));
                ap.notifyDataSetChanged();
            }
        }
        void show(){
            dialog.show();
        }
    }

    /**
     * One product line of the return request. submitReturnGoods builds a list of these from the
     * products and sends it JSON-encoded through JsonUtil.toJson.
     */
    static class Pro {
        String id;
        String name;
        String unit;
        String unitId;
        String num;
        double price;

        Pro(String id, String name, String unit, String unitId, String num, double price) {
            this.id = id;
            this.name = name;
            this.unit = unit;
            this.unitId = unitId;
            this.num = num;
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * A choice option for SingleChoiceDialog. It sets the name inherited from SingleData and adds
     * an int code that the submit flow tests.
     */
    public static class ReturnType extends SingleData {
        int type;

        public ReturnType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One unit's price from the return-price reply. cv_id is compared with unit ids, and cv_price
     * is parsed with Double.parseDouble, which throws on non-numeric text.
     */
    public static class PriceEntity {
        private String cv_id;
        private String cv_price;

        public void setCv_id(String cv_id) {
            this.cv_id = cv_id;
        }

        public void setCv_price(String cv_price) {
            this.cv_price = cv_price;
        }

        public String getCv_id() {
            return cv_id;
        }

        public String getCv_price() {
            return cv_price;
        }
    }

    /**
     * The return-price reply. getGoodsPrice treats an error of "-1" as success and reads data.
     */
    public static class GoodPrice {
        private List<PriceEntity> data;
        private String error;
        private String msg;

        public void setData(List<PriceEntity> data) {
            this.data = data;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<PriceEntity> getData() {
            return data;
        }

        public String getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }


    }

    /**
     * The reply to the return request. Its error is tested against "-1", msg is shown on failure,
     * and data's return_code goes to the finish screen as "orderId".
     */
    static class ResBean {

        private String error;
        private String msg;
        private DataEntity data;

        public void setError(String error) {
            this.error = error;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public String getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public DataEntity getData() {
            return data;
        }

        public static class DataEntity {
            private String return_code;

            public void setReturn_code(String return_code) {
                this.return_code = return_code;
            }

            public String getReturn_code() {
                return return_code;
            }
        }
    }
}
