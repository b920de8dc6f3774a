/*
 * Drives the sale home screen: order and money totals, an alarm count panel, stock buttons, a
 * product-list switch and an update-notice dot. It also fills local caches of products, units,
 * price schemes and user config from the server. After views are bound, initView stamps the date,
 * starts the user-config, unit and product requests, wires the click listeners and loads the home
 * figures. Each network callback either writes to the cache through DBHelper or fills labels
 * directly. The store list loaded by the user-config callback feeds the apply and return buttons.
 * The menu's refresh reloads three caches behind a modal dialog that three shared flags track.
 */
package cn.quatetix.shangdan2.view.sale.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.base.BaseFragment;
import cn.quatetix.shangdan2.bean.PriceSystem;
import cn.quatetix.shangdan2.bean.ProUnitBean;
import cn.quatetix.shangdan2.bean.Store;
import cn.quatetix.shangdan2.bean.UpdateInfoResult;
import cn.quatetix.shangdan2.bean.boss.Staff;
import cn.quatetix.shangdan2.db.DBHelper;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.BaseResp;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.net.response.ProductResp;
import cn.quatetix.shangdan2.net.response.UserConfigResp;
import cn.quatetix.shangdan2.util.JsonUtil;
import cn.quatetix.shangdan2.util.L;
import cn.quatetix.shangdan2.util.Network;
import cn.quatetix.shangdan2.util.PreferenceHelper;
import cn.quatetix.shangdan2.util.TimeUtils;
import cn.quatetix.shangdan2.view.common.activity.UpdateInfoActivity;
import cn.quatetix.shangdan2.view.dialog.StoreChoiceDialog;
import cn.quatetix.shangdan2.view.sale.activity.ProListActivity;
import cn.quatetix.shangdan2.view.sale.activity.SaleTodayActivity;
import cn.quatetix.shangdan2.view.sale.activity.SheqianActivity;
import cn.quatetix.shangdan2.view.sale.activity.SheqianYujingListActivity;
import cn.quatetix.shangdan2.view.sale.activity.ShopListForPageActivity;
import cn.quatetix.shangdan2.view.sale.activity.StockApplyActivity;
import cn.quatetix.shangdan2.view.sale.activity.StockReturnNewActivity;
import cn.quatetix.shangdan2.view.sale.activity.StockSureActivity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the summary panels, the list button, the update notice and
 * the remark text. The three stock buttons reach their methods through the generated injector
 * instead.
 */
public class SaleHomeFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.ll_list)
    LinearLayout llList;
    @InjectView(R.id.btn_list)
    Button btnList;
    @InjectView(R.id.tv_order)
    TextView tvOrder;
    @InjectView(R.id.tv_real)
    TextView tvReal;
    @InjectView(R.id.tv_m_sheqian)
    TextView tvMSheqian;
    @InjectView(R.id.tv_return_num)
    TextView tvReturnNum;
    @InjectView(R.id.tv_m_return)
    TextView tvMReturn;
    @InjectView(R.id.tv_sheqian_num)
    TextView tvSheqianNum;
    @InjectView(R.id.tv_m_rep)
    TextView tvMRep;
    @InjectView(R.id.tv_rep_num)
    TextView tvRepNum;
    @InjectView(R.id.tv_m_clear)
    TextView tvMClear;
    @InjectView(R.id.tv_m_display)
    TextView tvMDisplay;
    @InjectView(R.id.tv_m_yucun)
    TextView tvMYucun;
    @InjectView(R.id.btn_stock_apply)
    Button btnStockApply;
    @InjectView(R.id.btn_stock_shouhuo)
    Button btnStockShouhuo;
    @InjectView(R.id.btn_stock_return)
    Button btnStockReturn;
    @InjectView(R.id.tv_clear_num)
    TextView tvClearNum;
    @InjectView(R.id.tv_display_num)
    TextView tvDisplayNum;
    @InjectView(R.id.tv_yucun_num)
    TextView tvYucunNum;
    @InjectView(R.id.sale_home_ll_order)
    LinearLayout saleHomeLlOrder;
    @InjectView(R.id.sale_home_ll_real)
    LinearLayout saleHomeLlReal;
    @InjectView(R.id.sale_home_ll_sheqian)
    LinearLayout saleHomeLlSheqian;
    @InjectView(R.id.sale_home_ll_return)
    LinearLayout saleHomeLlReturn;
    @InjectView(R.id.sale_home_ll_rep)
    LinearLayout saleHomeLlRep;
    @InjectView(R.id.sale_home_ll_clear)
    LinearLayout saleHomeLlClear;
    @InjectView(R.id.sale_home_ll_display)
    LinearLayout saleHomeLlDisplay;
    @InjectView(R.id.sale_home_ll_yucun)
    LinearLayout saleHomeLlYucun;
    @InjectView(R.id.tv_m_yujing_num)
    TextView tvMYujingNum;
    @InjectView(R.id.sale_home_ll_yujing)
    LinearLayout saleHomeLlYujing;
    @InjectView(R.id.update_info)
    TextView tvUpdateInfo;
    /**
     * Dot beside the update notice; getUpdateInfo shows or hides it.
     */
    @InjectView(R.id.view_oval)
    View redOval;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Completion flags shared by refreshProduct's three callbacks. Each onFinish sets its own flag
     * and then checks the other two.
     */
    private boolean isDownProduct, isDownUnit, isDownPriceScheme;
    /**
     * Last unit list parsed by either unit download; it is passed straight on to
     * DBHelper.saveProductunit.
     */
    ArrayList<ProUnitBean> ProUnitlist;
    /**
     * Host activity, captured in onCreate. It is used for intents, dialogs, network calls and
     * preferences, and stays null until onCreate has run.
     */
    private Context context;
    /**
     * Stores for the current company, read from the database after a successful user-config
     * download. It stays null until then, and while it is null both store buttons do nothing.
     */
    ArrayList<Store> stores;

    /**
     * Supplies the layout resource through the base class's hook.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sale_home;
    }

    /**
     * Attaches an empty argument bundle; this class reads no arguments.
     */
    public static SaleHomeFragment newInstance() {
        SaleHomeFragment fragment = new SaleHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Routes nine summary panels, the list button, the update notice and the remark text to
     * onClick. It dereferences bound fields, so it must run after injection.
     */
    private void initview() {
        saleHomeLlOrder.setOnClickListener(this);
        saleHomeLlReal.setOnClickListener(this);
        saleHomeLlSheqian.setOnClickListener(this);
        saleHomeLlReturn.setOnClickListener(this);
        saleHomeLlRep.setOnClickListener(this);
        saleHomeLlClear.setOnClickListener(this);
        saleHomeLlDisplay.setOnClickListener(this);
        saleHomeLlYucun.setOnClickListener(this);
        saleHomeLlYujing.setOnClickListener(this);
        btnList.setOnClickListener(this);
        tvUpdateInfo.setOnClickListener(this);
        tvRemark.setOnClickListener(this);
    }

    /**
     * Each click builds one intent preset with an empty shopID extra; the remark and update-notice
     * cases do not use it. The SaleTodayActivity panels pass an index extra: order, real, display
     * and yucun pass 0, return passes 2, rep passes 3 and clear passes 4. For example, tapping
     * sale_home_ll_rep opens SaleTodayActivity with index 3.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("shopID", "");
        switch (v.getId()) {
            // Builds a plain text view in code and shows it as the whole content of a dialog that
            // closes on an outside touch.
            case R.id.tv_remark:
                TextView tv = new TextView(context);
                tv.setPadding(3,10,3,10);
                tv.setTextSize(16);
                tv.setTextColor(Color.BLACK);
                tv.setText("首页今日订单显示，不包含预存款使用金额，点击进入后订单总额显示，包含预存款使用金额");
                Dialog dialog = new Dialog(context);
                dialog.setContentView(tv);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.update_info:
                startActivity(new Intent(context, UpdateInfoActivity.class));
                break;
            case R.id.sale_home_ll_order:
                intent.setClass(context, SaleTodayActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.sale_home_ll_real:
                intent.setClass(context, SaleTodayActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            // The sheqian and yujing panels open their own activities with no index extra.
            case R.id.sale_home_ll_sheqian:
                intent.setClass(context, SheqianActivity.class);
                startActivity(intent);
                break;
            case R.id.sale_home_ll_return:
                intent.setClass(context, SaleTodayActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.sale_home_ll_rep:
                intent.setClass(context, SaleTodayActivity.class);
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            case R.id.sale_home_ll_clear:
                intent.setClass(context, SaleTodayActivity.class);
                intent.putExtra("index", 4);
                startActivity(intent);
                break;
            case R.id.sale_home_ll_display:
                intent.setClass(context, SaleTodayActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.sale_home_ll_yucun:
                intent.setClass(context, SaleTodayActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.sale_home_ll_yujing:
                intent.setClass(context, SheqianYujingListActivity.class);
                startActivity(intent);
                break;
            // The list button opens ProListActivity with index 0. It is only reachable when llList
            // is visible, which depends on SDApp.showGoods.
            case R.id.btn_list:
                intent.setClass(context, ProListActivity.class);
                intent.putExtra("index",0);
                startActivity(intent);
                break;

        }
    }

    /**
     * Does nothing while stores is still null and shows a toast when the list is empty. Otherwise
     * it lets the user pick a store and opens StockApplyActivity with that store and an empty
     * bundle extra.
     */
    @OnClick(R.id.btn_stock_apply)
    public void clickApplyBtn() {
        if (stores != null) {
            if (stores.size() == 0) {
                showToast("暂无仓库！");
            } else {
                StoreChoiceDialog dialog = new StoreChoiceDialog(context, stores, "", new
                        StoreChoiceDialog
                                .OnChoiceStoreListener() {
                            @Override
                            public void OnChoiceStore(Store store) {
                                Intent intent = new Intent(context, StockApplyActivity.class);
                                intent.putExtra("store", store);
                                Bundle bundle = new Bundle();
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            }
                        });
                dialog.show();
            }
        }
    }

    /**
     * Opens StockSureActivity directly; unlike the other two stock buttons it needs no store.
     */
    @OnClick(R.id.btn_stock_shouhuo)
    public void clickSureBtn() {
        startActivity(new Intent(context, StockSureActivity.class));
    }

    /**
     * Follows the same flow as clickApplyBtn, with the same null and empty checks, but sends the
     * chosen store to StockReturnNewActivity.
     */
    @OnClick(R.id.btn_stock_return)
    public void clickReturnBtn() {
        if (stores != null) {
            if (stores.size() == 0) {
                showToast("暂无仓库！");
            } else {
                StoreChoiceDialog dialog = new StoreChoiceDialog(context, stores, "", new
                        StoreChoiceDialog
                                .OnChoiceStoreListener() {
                            @Override
                            public void OnChoiceStore(Store store) {
                                Intent intent = new Intent(context, StockReturnNewActivity.class);
                                intent.putExtra("store", store);
                                Bundle bundle = new Bundle();
                                intent.putExtra("bundle", bundle);
                                startActivity(intent);
                            }
                        });
                dialog.show();
            }
        }
    }


    /**
     * Inflates sale_main_menu through the activity's inflater rather than the one passed in, then
     * hands that same inflater to the superclass.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.sale_main_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Returns true for the refresh and list items it handles and passes any other item to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_refresh:
                refreshProduct();
                break;
            case R.id.action_list:
                Intent listIntent = new Intent(getActivity(), ShopListForPageActivity.class);
                startActivity(listIntent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Starts the product, unit and price-scheme downloads one after another without waiting,
     * behind a progress dialog that neither back nor an outside touch can cancel. Unlike
     * updateProductList, the product callback here uses the saveBrandListAndDelete and
     * saveProductListAndDelete variants and does not change SDApp.showGoods.
     */
    private void refreshProduct() {
        // the dialog is dismissed once all three downloads have finished
        isDownProduct = false;
        isDownUnit = false;
        isDownPriceScheme = false;
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(),
                ProgressDialog
                        .THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条风格，风格为长形
        progressDialog.setCanceledOnTouchOutside(false);
        // Indeterminate, with null number and percent formats, so the horizontal bar animates
        // without showing counts.
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressPercentFormat(null);
        progressDialog.setTitle("正在更新缓存...");
        progressDialog.setCancelable(false);// 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.show();
        NetApi.getProductListOrder(context, SDApp.getCompanyId(), new
                RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The body is parsed first as BaseResp only to read error. Only when error
                        // is -1 is the same text parsed again as ProductResp.
                        BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        if (resp.getError() == -1) {
                            ProductResp productResp = JsonUtil.fromJson(responseInfo.result,
                                    ProductResp.class, true);
                            DBHelper.saveBrandListAndDelete(productResp.getBrands());
                            DBHelper.saveProductListAndDelete(productResp.getProducts());
                        }


                    }

                    @Override
                    public void onFinish() {
                        // Example: the unit download finishes, then products. This callback sees
                        // isDownPriceScheme still false and leaves the dialog up. The price-scheme
                        // callback, finishing last, finds both other flags true and dismisses it.
                        isDownProduct = true;
                        if (isDownUnit && isDownPriceScheme)
                            progressDialog.dismiss();


                    }

                    @Override
                    public void onFailure(HttpException error) {
                    }
                });
        // Unlike the product download, the unit and price-scheme callbacks store the parsed body
        // without checking an error field.
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //产品单位
                ProUnitlist = JsonUtil.fromJson(responseInfo.result, new
                        TypeToken<ArrayList<ProUnitBean>>() {
                        });
                DBHelper.saveProductunit(ProUnitlist);


            }

            @Override
            public void onFinish() {
                isDownUnit = true;
                if (isDownProduct && isDownPriceScheme)
                    progressDialog.dismiss();

            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
        //价格方案
        NetApi.getPriceScheme(SDApp.getUserId_2(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                L.e("价格方案-" + responseInfo.result);
                PriceSystem priceSystem = JsonUtil.fromJson(responseInfo.result,
                        PriceSystem.class);

                DBHelper.savePriceSystem(priceSystem);
            }

            @Override
            public void onFinish() {
                // Whichever of the three onFinish callbacks runs last is the one whose check
                // passes.
                isDownPriceScheme = true;
                if (isDownProduct && isDownUnit)
                    progressDialog.dismiss();

            }

            @Override
            public void onFailure(HttpException error) {

            }
        });


    }


    /**
     * setHasOptionsMenu(true) is what makes the system call onCreateOptionsMenu for this fragment.
     * context is captured here because every later request and intent uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        context = getActivity();
    }

    /**
     * Re-applies the product-list visibility every time the screen comes back, using showGoods as
     * last set by updateProductList. Only the exact string "1" shows llList; null or any other
     * value hides it. It then requests update info again so the red dot follows the newest notice.
     */
    @Override
    public void onResume() {
        if (SDApp.showGoods != null) {
            if (SDApp.showGoods.equals("1")) {
                llList.setVisibility(View.VISIBLE);
            } else {
                llList.setVisibility(View.GONE);
            }
        } else {
            llList.setVisibility(View.GONE);
        }

        getUpdateInfo();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Needs the injected fields, so it must run after ButterKnife.inject. It fills tvTime with
     * today's date in the given year-month-day pattern, starts the user-config, unit and product
     * requests, wires the listeners and loads the home figures.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTime.setText("" + TimeUtils.getCurrentTimeInString("yyyy年MM月dd日"));
        updateUserConfig();
        getProUnitlist();
        updateProductList();
        initview();
        initData();
    }

    /**
     * Reloads the home figures by rerunning initData; the cached products and config are not
     * fetched again.
     */
    public void changeData() {
        initData();
    }

    /**
     * Sends two independent requests. The home-totals response fills the money and count labels,
     * and the alarm response controls the yujing panel.
     */
    protected void initData() {
        NetApi.getSaleHomeData(context, SDApp.getUserId_2(), SDApp.getCompanyId(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        SaleHomeData resp = JsonUtil.fromJson(responseInfo.result,
                                SaleHomeData.class);
                        L.d("userConfig->" + responseInfo.result);
                        if (resp != null) {
                            // SaleHomeData carries error as a String, so it is matched against
                            // "-1" with equals. BaseResp elsewhere compares it as a number.
                            if (resp.getError().equals("-1")) {
                                DataEntity d = resp.getData();
                                if (d != null) {
                                    tvOrder.setText(d.getSaleOrderTotalMoney());
                                    tvReal.setText(d.getSaleOrderRealMoney());
                                    tvMSheqian.setText(d.getOwedOrderMoney());
                                    // Counts are shown with a unit character appended. For
                                    // example, an owed count of 3 is shown as 3 followed by 单,
                                    // while repay, display and yucun counts use 笔.
                                    tvSheqianNum.setText(d.getOwedOrderNum() + "单");
                                    tvMReturn.setText(d.getReturnOrderMoney());
                                    tvReturnNum.setText(d.getReturnOrderNum() + "单");
                                    tvMRep.setText(d.getChangeOrderMoney());
                                    tvRepNum.setText(d.getChangeOrderNum() + "单");
                                    tvMClear.setText(d.getRepayOrderMoney());
                                    tvClearNum.setText(d.getRepayOrderNum() + "笔");
                                    tvMDisplay.setText(d.getDisplayOrderMoney());
                                    tvDisplayNum.setText(d.getDisplayOrderNum() + "笔");
                                    tvMYucun.setText(d.getYuOrderMoney());
                                    tvYucunNum.setText(d.getYuOrderNum() + "笔");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(HttpException error) {

                    }
                });
        // The alarm request runs alongside the totals request; the two callbacks touch separate
        // views.
        NetApi.getSaleHomeYujing(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SheBean resp = JsonUtil.fromJson(responseInfo.result,
                        SheBean.class);
                if (resp != null) {

                    // A success value of 1 writes the count, but the panel is only made visible
                    // for counts above 0, so a count of 0 leaves its current visibility as it is.
                    // Any other success value, or a null parse result, hides the panel.
                    if (resp.getSuccess() == 1) {
                        tvMYujingNum.setText("" + resp.getAlarm_num());
                        if (resp.getAlarm_num() > 0) {
                            saleHomeLlYujing.setVisibility(View.VISIBLE);
                        }
                    } else {
                        saleHomeLlYujing.setVisibility(View.GONE);
                    }
                } else {
                    saleHomeLlYujing.setVisibility(View.GONE);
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
     * On error -1, saves the user config and then reads stores back from the database for the
     * current company. This is the only place in this class where stores is assigned.
     */
    protected void updateUserConfig() {
        NetApi.getUserConfig(context, SDApp.getUserId_2(), SDApp.getCompanyId(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        L.d("userConfig->" + responseInfo.result);
                        if (resp != null) {
                            if (resp.getError() == -1) {
                                UserConfigResp configResp = JsonUtil.fromJson(responseInfo.result,
                                        UserConfigResp.class);
                                DBHelper.saveUserConfig(configResp.getUserConfig());
                                // Reading stores after saving means the store buttons offer the
                                // stores just written.
                                stores = DBHelper.getStoreByCompanyId(SDApp.getCompanyId());
                            }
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
     * Saves brands and products and copies goods_catalog into SDApp.showGoods, which this onFinish
     * and onResume use to show or hide llList.
     */
    protected void updateProductList() {
        NetApi.getProductListOrder(context, SDApp.getCompanyId(), new
                RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        L.d("updateProductList->");
                        BaseResp resp = JsonUtil.fromJson(responseInfo.result, BaseResp.class);
                        if (resp.getError() == -1) {
                            ProductResp productResp = JsonUtil.fromJson(responseInfo.result,
                                    ProductResp.class, true);
                            SDApp.showGoods = productResp.getGoods_catalog();
                            DBHelper.saveBrandList(productResp.getBrands());
                            DBHelper.saveProductList(productResp.getProducts());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The view may already have been torn down by ButterKnife.reset when this
                        // callback runs, which leaves llList null.
                        if (llList == null) {
                            return;
                        }
                        if (SDApp.showGoods != null) {
                            if (SDApp.showGoods.equals("1")) {
                                llList.setVisibility(View.VISIBLE);
                            } else {
                                llList.setVisibility(View.GONE);
                            }
                        } else {
                            llList.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {

                    }
                });
    }

    /**
     * Makes the same unit download as refreshProduct, without a dialog or completion flag.
     */
    private void getProUnitlist() {
        NetApi.getProUnitList(context, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //产品单位
                ProUnitlist = JsonUtil.fromJson(responseInfo.result, new
                        TypeToken<ArrayList<ProUnitBean>>() {
                        });
                DBHelper.saveProductunit(ProUnitlist);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
            }
        });
    }

    private void updateStaff() {
        if (Network.isNetworkConnected(context)) {
            NetApi.getStaffList(getActivity(), SDApp.getCompanyId(), new
                    RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            if (!TextUtils.isEmpty(responseInfo.result)) {
                                ArrayList<Staff> staffs = JsonUtil.fromJson(responseInfo.result,
                                        new TypeToken<ArrayList<Staff>>() {
                                        });
                                DBHelper.saveStaffs(staffs);
                            }
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onFailure(HttpException error) {

                        }
                    });
        } else {
            showToast("请保证网络畅通");
        }
    }

    /**
     * The base class builds the root view. Injection must come right after it so the annotated
     * fields and the stock-button listeners point into this view tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * Bindings are reset after the base teardown, so callbacks that arrive later find null fields
     * rather than detached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Envelope of the home-totals response; initData reads data only when error equals "-1" and
     * data is non-null.
     */
    class SaleHomeData {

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
    }

    /**
     * Every figure arrives as a String and goes into its label unchanged, so any number formatting
     * is whatever the server sent.
     */
    public class DataEntity {

        private String saleOrderNum;
        private String saleOrderRealMoney;
        private String saleOrderTotalMoney;
        private String owedOrderNum;
        private String owedOrderMoney;
        private String returnOrderNum;
        private String returnOrderMoney;
        private String changeOrderNum;
        private String changeOrderMoney;
        private String repayOrderNum;
        private String repayOrderMoney;
        private String displayOrderNum;
        private String displayOrderMoney;
        private String yuOrderNum;
        private String yuOrderMoney;

        public String getSaleOrderNum() {
            return saleOrderNum;
        }

        public void setSaleOrderNum(String saleOrderNum) {
            this.saleOrderNum = saleOrderNum;
        }

        public String getSaleOrderRealMoney() {
            return saleOrderRealMoney;
        }

        public void setSaleOrderRealMoney(String saleOrderRealMoney) {
            this.saleOrderRealMoney = saleOrderRealMoney;
        }

        public String getSaleOrderTotalMoney() {
            return saleOrderTotalMoney;
        }

        public void setSaleOrderTotalMoney(String saleOrderTotalMoney) {
            this.saleOrderTotalMoney = saleOrderTotalMoney;
        }

        public String getOwedOrderNum() {
            return owedOrderNum;
        }

        public void setOwedOrderNum(String owedOrderNum) {
            this.owedOrderNum = owedOrderNum;
        }

        public String getOwedOrderMoney() {
            return owedOrderMoney;
        }

        public void setOwedOrderMoney(String owedOrderMoney) {
            this.owedOrderMoney = owedOrderMoney;
        }

        public String getReturnOrderNum() {
            return returnOrderNum;
        }

        public void setReturnOrderNum(String returnOrderNum) {
            this.returnOrderNum = returnOrderNum;
        }

        public String getReturnOrderMoney() {
            return returnOrderMoney;
        }

        public void setReturnOrderMoney(String returnOrderMoney) {
            this.returnOrderMoney = returnOrderMoney;
        }

        public String getChangeOrderNum() {
            return changeOrderNum;
        }

        public void setChangeOrderNum(String changeOrderNum) {
            this.changeOrderNum = changeOrderNum;
        }

        public String getChangeOrderMoney() {
            return changeOrderMoney;
        }

        public void setChangeOrderMoney(String changeOrderMoney) {
            this.changeOrderMoney = changeOrderMoney;
        }

        public String getRepayOrderNum() {
            return repayOrderNum;
        }

        public void setRepayOrderNum(String repayOrderNum) {
            this.repayOrderNum = repayOrderNum;
        }

        public String getRepayOrderMoney() {
            return repayOrderMoney;
        }

        public void setRepayOrderMoney(String repayOrderMoney) {
            this.repayOrderMoney = repayOrderMoney;
        }

        public String getDisplayOrderNum() {
            return displayOrderNum;
        }

        public void setDisplayOrderNum(String displayOrderNum) {
            this.displayOrderNum = displayOrderNum;
        }

        public String getDisplayOrderMoney() {
            return displayOrderMoney;
        }

        public void setDisplayOrderMoney(String displayOrderMoney) {
            this.displayOrderMoney = displayOrderMoney;
        }

        public String getYuOrderNum() {
            return yuOrderNum;
        }

        public void setYuOrderNum(String yuOrderNum) {
            this.yuOrderNum = yuOrderNum;
        }

        public String getYuOrderMoney() {
            return yuOrderMoney;
        }

        public void setYuOrderMoney(String yuOrderMoney) {
            this.yuOrderMoney = yuOrderMoney;
        }
    }

    /**
     * Alarm response, where a success value of 1 marks alarm_num as usable.
     */
    static class SheBean {

        private int success;
        private int alarm_num;

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setAlarm_num(int alarm_num) {
            this.alarm_num = alarm_num;
        }

        public int getSuccess() {
            return success;
        }

        public int getAlarm_num() {
            return alarm_num;
        }
    }

    /**
     * Compares the notice time from the server, in seconds, with the one stored per user under
     * updateinfo_time, and shows the red dot for a recent notice that is not yet marked viewed.
     */
    public void getUpdateInfo() {

        NetApi.getUpdateInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) throws Exception {
                UpdateInfoResult result = JsonUtil.fromJson(responseInfo.result, UpdateInfoResult
                        .class);

                // Only status "1" is handled, with data holding the notice time; any other status
                // leaves the dot as it was.
                if (result.getStatus().equals("1")) {
                    // The previous time is read before the new one is written. That order is what
                    // lets a changed time reset show_updateinfo_time to false.
                    String addtime = PreferenceHelper.getString(context, SDApp.getUserId_2(), "updateinfo_time");
                    PreferenceHelper.put(context, SDApp.getUserId_2(), "updateinfo_time", result.getData());
                    if (addtime == null || !addtime.equals(result.getData())) {
                        // Clearing the viewed flag makes a new notice show the dot again even if
                        // an earlier one was viewed.
                        PreferenceHelper.put(context, SDApp.getUserId_2(), "show_updateinfo_time", false);
                    }
                    // red dot for updates less than three days old that have not been viewed yet
                    if (System.currentTimeMillis() / 1000 - Long.parseLong(result.getData()) < 259200 && !PreferenceHelper.getBoolean(context, SDApp.getUserId_2(), "show_updateinfo_time", false)) {
                        // Example: a notice 172800 seconds old is under 259200, so the dot shows
                        // unless the viewed flag is true. At 259200 seconds or more the dot is
                        // hidden.
                        redOval.setVisibility(View.VISIBLE);
                    } else {
                        redOval.setVisibility(View.GONE);
                    }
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
}
