/*
 * Edits one product loaded from the server by the id passed in the starting Intent. The load fills
 * the form and stores the response in mData. Brand, class and the small, middle and big packaging
 * units are then picked in child activities, and their results are merged back into mData and the
 * labels. mData is shared state: the load callback sets it, the onActivityResult helpers change it
 * in place, and validation, submit and the status toggle read it. Every action therefore assumes
 * the load succeeded first. The middle and big unit values are only sent when their radio groups
 * have a1 or a3 checked.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.BossBaseBean;
import cn.quatetix.shangdan2.bean.boss.GetEditGoodsBean;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.util.List;

public class BossGoodsEditActivity extends BaseActivity {
    public static final String TAG = "BossGoodsEditActivity";
    /**
     * Each request code tells onActivityResult which picker returned. 10001 is brand and 10002 is
     * class. 10003, 10004 and 10005 are the small, middle and big unit, stored at cv indexes 0, 1
     * and 2.
     */
    private static final int BRAND_REQUEST_CODE = 10001;
    private static final int CLASS_REQUEST_CODE = 10002;
    private static final int MIX_REQUEST_CODE = 10003;
    private static final int UNIT_REQUEST_CODE = 10004;
    private static final int MAX_REQUEST_CODE = 10005;
    /**
     * GOODS_ID is the key of the incoming product id extra. The class and brand keys are the
     * extras read from the picker result Intents.
     */
    public static final String GOODS_ID = "goods_id";
    public static final String CLASS_ID = "class_id";
    public static final String CLASS_NAME = "class_name";
    public static final String BRAND_ID = "brand_id";
    public static final String BRAND_NAME = "brand_name";


    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_unit)
    EditText etUnit;
    @InjectView(R.id.tv_brand)
    TextView tvBrand;
    @InjectView(R.id.tv_class)
    TextView tvClass;
    @InjectView(R.id.tv_mix_unit)
    TextView tvMixUnit;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;
    @InjectView(R.id.tv_max_unit)
    TextView tvMaxUnit;
    @InjectView(R.id.rg_switch)
    RadioGroup rgSwitch;
    @InjectView(R.id.rg_big_switch)
    RadioGroup rgBigSwitch;
    @InjectView(R.id.rg_default_unit)
    RadioGroup rgDefaultUnit;
    @InjectView(R.id.rg_price_switch)
    RadioGroup rgPriceSwitch;
    @InjectView(R.id.et_mix_num)
    EditText etMixNum;
    @InjectView(R.id.et_max_num)
    EditText etMaxNum;
    @InjectView(R.id.et_sort_weight)
    EditText etSortWeight;
    @InjectView(R.id.et_remark)
    EditText etRemark;


    /**
     * Overwritten by initData with the extra's value. It is then sent with the delete, status and
     * edit requests.
     */
    private String goodsId = "";
    /**
     * Null until the load succeeds. After that it is the working copy that the pickers edit and
     * submit reads.
     */
    private GetEditGoodsBean mData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_goods_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("产品信息");
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, but super still runs for every item, including home.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ll_brand)
    public void onclickLlBrand() {
        Intent intent = new Intent(this, SelectBrandListActivity.class);
        // The chosen brand comes back through onActivityResult to saveDataBrand.
        startActivityForResult(intent, BRAND_REQUEST_CODE);
    }

    @OnClick(R.id.ll_class)
    public void onclickLlClass() {
        Intent intent = new Intent(this, SelectClassListActivity.class);
        startActivityForResult(intent, CLASS_REQUEST_CODE);
    }

    @OnClick(R.id.ll_mix_unit)
    public void onclickLlMixUnit() {
        Intent intent = new Intent(this, AddUnitActivity.class);
        intent.putExtra("unit_type", AddUnitActivity.TYPE_SMALL);
        // Hands the current index 0 entry to the unit editor, so the editor starts from the
        // existing small unit.
        intent.putExtra("unit_data", (Parcelable) mData.getCv_info().get(0));
        startActivityForResult(intent, MIX_REQUEST_CODE);
    }


    @OnClick(R.id.ll_unit)
    public void onclickLlUnit() {
        // The middle unit can be edited only when index 0 has a non-empty unit name. It also needs
        // rgSwitch to have a1 checked, and different toasts distinguish the two failures.
        if (mData.getCv_info().size() > 0 && mData.getCv_info().get(0).getGoods_unit() != null && !mData.getCv_info().get(0).getGoods_unit().isEmpty()) {
            if (rgSwitch.getCheckedRadioButtonId() == R.id.a1) {
                Intent intent = new Intent(this, AddUnitActivity.class);
                intent.putExtra("unit_type", AddUnitActivity.TYPE_MIDDLE);
                intent.putExtra("unit_data", (Parcelable) mData.getCv_info().get(1));
                startActivityForResult(intent, UNIT_REQUEST_CODE);
            } else {
                Toast.makeText(this, "未启用", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "小单位未添加无法添加中单位", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.ll_max_unit)
    public void onclickLlMaxUnit() {
        // Mirrors onclickLlUnit one level up. It needs a named unit at index 1 and a3 checked in
        // rgBigSwitch before it opens the editor on index 2.
        if (mData.getCv_info().size() > 1 && mData.getCv_info().get(1).getGoods_unit() != null && !mData.getCv_info().get(1).getGoods_unit().isEmpty()) {
            if (rgBigSwitch.getCheckedRadioButtonId() == R.id.a3) {
                Intent intent = new Intent(this, AddUnitActivity.class);
                intent.putExtra("unit_type", AddUnitActivity.TYPE_BIG);
                intent.putExtra("unit_data", (Parcelable) mData.getCv_info().get(2));
                startActivityForResult(intent, MAX_REQUEST_CODE);
            } else {
                Toast.makeText(this, "未启用", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "中单位未添加无法添加大单位", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_del)
    public void onclickTvDel() {
        // Deletion only starts from the positive button. The negative button just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("确定删除该产品？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delSubmit();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();


    }

    @OnClick(R.id.tv_stop)
    public void onclickTvStop() {
        // Flips the product's status on the server, based on the is_close value from the load.
        editStutas();

    }

    @OnClick(R.id.tv_submit)
    public void onclickTvSubmit() {
        // Checks run in this order, and the first failure shows its toast and sends nothing. If
        // every check passes, the default-unit rule decides whether submit runs.
        String name = etName.getText().toString();//商品名称
        String unit = etUnit.getText().toString();//商品规格
        if (name.isEmpty()) {
            showToast("产品名称不能为空！");
        } else if (unit.isEmpty()) {
            showToast("产品规格不能为空！");
        } else if (mData.getGoods_info().getBrand_name().isEmpty() || mData.getGoods_info().getBrand_id().isEmpty()) {
            showToast("商品品牌不能为空！");
        } else if (mData.getGoods_info().getClass_name().isEmpty() || mData.getGoods_info().getClass_id().isEmpty()) {
            showToast("商品品类不能为空!");
        } else if (mData.getCv_info().get(0) == null || mData.getCv_info().get(0).getGoods_unit().isEmpty()) {
            showToast("最小包装单位不能为空！");
        } else {
            if (defaultUnitIsCorrect()) {
                submit(name, unit);
            } else {
                showToast("未启用单位不可设为默认！");
            }

        }


    }

    /**
     * Rejects a default unit that is not enabled. Checking a5 needs a1 in rgSwitch, and a6 needs
     * a3 in rgBigSwitch. For example, a6 with a3 unchecked returns false and the submit is
     * refused.
     */
    private boolean defaultUnitIsCorrect() {
        boolean isCorrect = false;
        switch (rgDefaultUnit.getCheckedRadioButtonId()) {
            case R.id.a5:
                if (rgSwitch.getCheckedRadioButtonId() == R.id.a1) {
                    isCorrect = true;
                }
                break;
            case R.id.a6:
                if (rgBigSwitch.getCheckedRadioButtonId() == R.id.a3) {
                    isCorrect = true;
                }
                break;
            // a4, and no selection at all (-1), are always accepted.
            default:
                isCorrect = true;
                break;
        }
        return isCorrect;

    }

    private void initData() {
        // The dialog shown here is dismissed in either callback branch.
        if (mDialog != null) mDialog.show();
        // If the extra is absent, getStringExtra returns null, which replaces the "" default.
        goodsId = getIntent().getStringExtra(GOODS_ID);
        NetApi.getEditGoods(goodsId, callBack);


    }

    /**
     * Handles the load response. Only error 0 makes the screen usable; any other error or a
     * network failure shows a toast and closes the screen.
     */
    RequestCallBack<String> callBack = new RequestCallBack<String>() {
        @SuppressLint("LongLogTag")
        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (mDialog != null) mDialog.dismiss();
            String result = responseInfo.result;
            Log.e(TAG, "onSuccess: " + result);
            GetEditGoodsBean data = JsonUtil.fromJson(result, GetEditGoodsBean.class);
            if (data.getError() == 0) {
                // mData is set before the views are filled, so that setDataForView's padding and
                // every later handler see the same response object.
                mData = data;
                setDataForView(data);
            } else {
                showToast(data.getMsg());
                finish();
            }
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onFailure(HttpException error) {
            showToast("网络异常！");
            if (mDialog != null) mDialog.dismiss();
            finish();
        }
    };

    /**
     * Copies the response into the form and sets the radio groups from the unit list. It then pads
     * the list so that later index 1 and 2 reads stay in range.
     */
    private void setDataForView(GetEditGoodsBean data) {
        GetEditGoodsBean.GoodsInfoBean goodsInfo = data.getGoods_info();
        List<GetEditGoodsBean.CvInfoBean> cv = data.getCv_info();


        etName.setText(goodsInfo.getGoods_name());
        etUnit.setText(goodsInfo.getGoods_spec());
        tvBrand.setText(goodsInfo.getBrand_name());
        tvClass.setText(goodsInfo.getClass_name());

        // A missing unit slot shows a fixed placeholder text instead of a name.
        tvMixUnit.setText(cv.size() > 0 ? cv.get(0).getGoods_unit() : "无");
        tvUnit.setText(cv.size() > 1 ? cv.get(1).getGoods_unit() : "无");
        tvMaxUnit.setText(cv.size() > 2 ? cv.get(2).getGoods_unit() : "无");

        etMixNum.setText(goodsInfo.getMin_stock());
        etMaxNum.setText(goodsInfo.getMax_stock());
        etSortWeight.setText(goodsInfo.getSort_id());
        etRemark.setText(goodsInfo.getGoods_remark());


        // These lines run before the padding below, so a unit missing from the response selects
        // the second child. is_close "1" selects the first child, which the click
        // handlers treat as enabled.
        rgSwitch.check(rgSwitch.getChildAt(cv.size() > 1 && "1".equals(cv.get(1).getIs_close()) ? 0 : 1).getId());
        // Same rule as rgSwitch, using index 2's is_close for the big unit.
        rgBigSwitch.check(rgBigSwitch.getChildAt(cv.size() > 2 && "1".equals(cv.get(2).getIs_close()) ? 0 : 1).getId());
        // Checks the default-unit child whose index matches a cv entry with unit_default "1". If
        // several entries match, the last one wins. This runs before padding, so only real entries
        // are visited.
        for (int i = 0; i < cv.size(); i++) {
            if (cv.get(i).getUnit_default().equals("1")) {
                rgDefaultUnit.check(rgDefaultUnit.getChildAt(i).getId());
            }
        }
        // A price_switch of 1 checks the first child, and any other number checks the second.
        // submit later maps a7 to pricelist "1".
        rgPriceSwitch.check(rgPriceSwitch.getChildAt(Integer.valueOf(goodsInfo.getPrice_switch()) == 1 ? 0 : 1).getId());
        // Appends empty CvInfoBean entries to cv until it holds three. The unit handlers and
        // saveDataUnit read or set indexes 1 and 2 of getCv_info(). A list that already has three
        // or more entries is left unchanged.
        for (int i = cv.size(); i < 3; i++) {
            GetEditGoodsBean.CvInfoBean item = new GetEditGoodsBean.CvInfoBean();
            cv.add(item);

        }
    }

    /**
     * 封存、启用
     */

    private void editStutas() {
        // The dialog is dismissed in both callback branches.
        if (mDialog != null) mDialog.show();
        // The status value sent is the opposite of the loaded is_close: "1" sends "2", and
        // anything else sends "1".
        NetApi.setStopGoods(goodsId, mData.getGoods_info().getIs_close().equals("1") ? "2" : "1", new RequestCallBack<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (mDialog != null) mDialog.dismiss();
                String result = responseInfo.result;
                Log.e(TAG, "封存: " + result);
                BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
                if (data.getError() == 0) {
                    // On success the screen closes. On an error response or a failure it stays
                    // open so the user can retry.
                    finish();
                    showToast(data.getMsg());
                } else {
                    showToast(data.getMsg());
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
                showToast("修改失败！");
                if (mDialog != null) mDialog.dismiss();
            }
        });
    }

    /**
     * 删除商品
     */
    private void delSubmit() {
        // Runs only from the confirm dialog in onclickTvDel. It closes the screen after a
        // successful delete.
        if (mDialog != null) mDialog.show();
        NetApi.setDelGoods(goodsId, new RequestCallBack<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (mDialog != null) mDialog.dismiss();
                String result = responseInfo.result;
                Log.e(TAG, "删除商品: " + result);
                BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
                if (data.getError() == 0) {
                    showToast(data.getMsg());
                    finish();
                } else {
                    showToast(data.getMsg());
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(HttpException error) {
                showToast("删除失败！");
                if (mDialog != null) mDialog.dismiss();

            }
        });
    }

    /**
     * 修改商品
     */
    private void submit(String name, String unit) {
        // Builds every edit field as a string. The small unit comes from index 0 unconditionally.
        // The middle and big units start as placeholders and are filled from indexes 1 and 2 only
        // when enabled and named.
        String gbrandname, gbrandcode, gclassname, gclasscode, gremark, sort, alloworder, orderdayval, gunitsmall, gcodesmall,
                unitdefault, gunitin, gcodein, gcvin, gunitbig, gcodebig, gcvbig, smallprice, ghsmallprice, middleprice,
                ghmiddleprice, bigprice, ghbigprice, pricelist, small_min_price, middle_min_price, large_min_price,
                small_max_price, middle_max_price, large_max_price, min_stock, max_stock;

        gbrandname = mData.getGoods_info().getBrand_name();
        gbrandcode = mData.getGoods_info().getBrand_id();
        gclassname = mData.getGoods_info().getClass_name();
        gclasscode = mData.getGoods_info().getClass_id();

        gremark = etRemark.getText().toString();

        sort = etSortWeight.getText().toString();
        // An empty sort weight is sent as 255.
        if (TextUtils.isEmpty(sort)) {
            sort = "255";
        }
        alloworder = "2";
        orderdayval = "";

        gunitsmall = mData.getCv_info().get(0).getGoods_unit();
        gcodesmall = mData.getCv_info().get(0).getGoods_code();

        // These are the values sent when the middle or big unit is disabled or has no name: a
        // placeholder unit name, an empty code, a conversion of "1" and empty prices.
        unitdefault = "1";
        gunitin = "无";
        gcodein = "";
        gcvin = "1";
        gunitbig = "无";
        gcodebig = "";
        gcvbig = "1";

        smallprice = mData.getCv_info().get(0).getGoods_jin_price();
        ghsmallprice = mData.getCv_info().get(0).getGoods_base_price();
        middleprice = "";
        ghmiddleprice = "";
        bigprice = "";
        ghbigprice = "";


        // Maps the default radio button to "1", "2" or "3". With nothing checked (-1), the initial
        // "1" stays.
        switch (rgDefaultUnit.getCheckedRadioButtonId()) {
            case R.id.a4:
                unitdefault = "1";
                break;
            case R.id.a5:
                unitdefault = "2";
                break;
            case R.id.a6:
                unitdefault = "3";
                break;
        }

        if (rgPriceSwitch.getCheckedRadioButtonId() == R.id.a7) {
            pricelist = "1";
        } else {
            pricelist = "2";
        }

        small_min_price = mData.getCv_info().get(0).getMin_base_price();
        middle_min_price = "";
        large_min_price = "";

        small_max_price = mData.getCv_info().get(0).getMax_base_price();
        middle_max_price = "";
        large_max_price = "";

        // The stock limits are trimmed but not checked, so they may be sent empty.
        min_stock = etMixNum.getText().toString().trim();
        max_stock = etMaxNum.getText().toString().trim();


        // The middle unit's values override the placeholders only when a1 is checked and index 1
        // has a unit name.
        if (rgSwitch.getCheckedRadioButtonId() == R.id.a1) {//中单位启用
            if (mData.getCv_info().size() > 1 && mData.getCv_info().get(1).getGoods_unit() != null && !mData.getCv_info().get(1).getGoods_unit().isEmpty()) {
                if (mData.getCv_info().get(1).getGoods_unit() != null && !mData.getCv_info().get(1).getGoods_unit().isEmpty()) {
                    gunitin = mData.getCv_info().get(1).getGoods_unit();
                }
                // Each optional value replaces its placeholder only if it is non-null and
                // non-empty. For example, a middle unit named with an empty goods_cv still sends
                // gcvin "1".
                if (mData.getCv_info().get(1).getGoods_code() != null && !mData.getCv_info().get(1).getGoods_code().isEmpty()) {
                    gcodein = mData.getCv_info().get(1).getGoods_code();
                }
                if (mData.getCv_info().get(1).getGoods_cv() != null && !mData.getCv_info().get(1).getGoods_cv().isEmpty()) {
                    gcvin = mData.getCv_info().get(1).getGoods_cv();
                }
                if (mData.getCv_info().get(1).getGoods_jin_price() != null && !mData.getCv_info().get(1).getGoods_jin_price().isEmpty()) {
                    middleprice = mData.getCv_info().get(1).getGoods_jin_price();
                }
                if (mData.getCv_info().get(1).getGoods_base_price() != null && !mData.getCv_info().get(1).getGoods_base_price().isEmpty()) {
                    ghmiddleprice = mData.getCv_info().get(1).getGoods_base_price();
                }
                if (mData.getCv_info().get(1).getMin_base_price() != null && !mData.getCv_info().get(1).getMin_base_price().isEmpty()) {
                    middle_min_price = mData.getCv_info().get(1).getMin_base_price();
                }
                if (mData.getCv_info().get(1).getMax_base_price() != null && !mData.getCv_info().get(1).getMax_base_price().isEmpty()) {
                    middle_max_price = mData.getCv_info().get(1).getMax_base_price();
                }

            }
        }
        // The big unit follows the same rules, using a3 and index 2.
        if (rgBigSwitch.getCheckedRadioButtonId() == R.id.a3) {//大单位启用
            if (mData.getCv_info().size() > 2 && mData.getCv_info().get(2).getGoods_unit() != null && !mData.getCv_info().get(2).getGoods_unit().isEmpty()) {
                if (mData.getCv_info().get(2).getGoods_unit() != null && !mData.getCv_info().get(2).getGoods_unit().isEmpty()) {
                    gunitbig = mData.getCv_info().get(2).getGoods_unit();
                }
                if (mData.getCv_info().get(2).getGoods_code() != null && !mData.getCv_info().get(2).getGoods_code().isEmpty()) {
                    gcodebig = mData.getCv_info().get(2).getGoods_code();
                }
                if (mData.getCv_info().get(2).getGoods_cv() != null && !mData.getCv_info().get(2).getGoods_cv().isEmpty()) {
                    gcvbig = mData.getCv_info().get(2).getGoods_cv();
                }
                if (mData.getCv_info().get(2).getGoods_jin_price() != null && !mData.getCv_info().get(2).getGoods_jin_price().isEmpty()) {
                    bigprice = mData.getCv_info().get(2).getGoods_jin_price();
                }
                if (mData.getCv_info().get(2).getGoods_base_price() != null && !mData.getCv_info().get(2).getGoods_base_price().isEmpty()) {
                    ghbigprice = mData.getCv_info().get(2).getGoods_base_price();
                }

                if (mData.getCv_info().get(2).getMin_base_price() != null && !mData.getCv_info().get(2).getMin_base_price().isEmpty()) {
                    large_min_price = mData.getCv_info().get(2).getMin_base_price();
                }
                if (mData.getCv_info().get(2).getMax_base_price() != null && !mData.getCv_info().get(2).getMax_base_price().isEmpty()) {
                    large_max_price = mData.getCv_info().get(2).getMax_base_price();
                }

            }
        }


        if (mDialog != null) mDialog.show();
        // The arguments are passed by position, so their order must match the parameter order of
        // setEditGoods.
        NetApi.setEditGoods(goodsId, name, unit, gbrandname, gbrandcode, gclassname, gclasscode, gremark, sort, alloworder, orderdayval,
                gunitsmall, gcodesmall, unitdefault, gunitin, gcodein, gcvin, gunitbig, gcodebig, gcvbig, smallprice, ghsmallprice, middleprice,
                ghmiddleprice, bigprice, ghbigprice, pricelist, small_min_price, middle_min_price, large_min_price, small_max_price,
                middle_max_price, large_max_price, min_stock, max_stock, new RequestCallBack<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (mDialog != null) mDialog.dismiss();
                        String result = responseInfo.result;
                        Log.e(TAG, "修改商品: " + result);
                        BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
                        if (data.getError() == 0) {
                            showToast(data.getMsg());
                            finish();
                        } else {
                            showToast(data.getMsg());
                        }

                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // On failure the form and mData are kept as they were, so the user can
                        // submit again.
                        showToast("修改失败！");
                        if (mDialog != null) mDialog.dismiss();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives without an Intent is ignored, and so are request codes not listed
        // here.
        if (data != null) {
            switch (requestCode) {
                case BRAND_REQUEST_CODE:
                    saveDataBrand(data);
                    break;
                case CLASS_REQUEST_CODE:
                    saveDataClass(data);
                    break;
                case MIX_REQUEST_CODE:
                    saveDataUnit(data, 0);
                    break;
                case UNIT_REQUEST_CODE:
                    saveDataUnit(data, 1);
                    break;
                case MAX_REQUEST_CODE:
                    saveDataUnit(data, 2);
                    break;
            }
        }


    }

    /**
     * Takes the edited unit only if it has a non-empty name. It updates the matching label and
     * replaces the list entry at postion, which relies on the padded list having indexes 0 to 2.
     */
    private void saveDataUnit(Intent data, int postion) {
        GetEditGoodsBean.CvInfoBean thisData = data.getParcelableExtra("unit_data");
        if (thisData != null && thisData.getGoods_unit() != null && !thisData.getGoods_unit().isEmpty()) {
            switch (postion) {
                case 0:
                    tvMixUnit.setText(thisData.getGoods_unit());
                    break;
                case 1:
                    tvUnit.setText(thisData.getGoods_unit());
                    break;
                case 2:
                    tvMaxUnit.setText(thisData.getGoods_unit());
                    break;
            }
            mData.getCv_info().set(postion, thisData);

            // With unit_is_continue set, the editor chains to the next level. After the small unit
            // it checks rgSwitch's second child and opens the middle editor. Any other position
            // checks rgBigSwitch's second child and opens the big editor.
            if (data.getBooleanExtra("unit_is_continue", false)) {
                if (postion == 0) {
                    rgSwitch.check(rgSwitch.getChildAt(1).getId());
                    Intent intent = new Intent(this, AddUnitActivity.class);
                    intent.putExtra("unit_type", AddUnitActivity.TYPE_MIDDLE);
                    intent.putExtra("unit_data", (Parcelable) mData.getCv_info().get(1));
                    startActivityForResult(intent, UNIT_REQUEST_CODE);

                } else {
                    rgBigSwitch.check(rgBigSwitch.getChildAt(1).getId());
                    Intent intent = new Intent(this, AddUnitActivity.class);
                    intent.putExtra("unit_type", AddUnitActivity.TYPE_BIG);
                    intent.putExtra("unit_data", (Parcelable) mData.getCv_info().get(2));
                    startActivityForResult(intent, MAX_REQUEST_CODE);
                }
            }
        }
    }


    /**
     * Updates the class only when both name and id came back non-empty, so a picker closed without
     * a choice leaves the current class unchanged.
     */
    private void saveDataClass(Intent data) {
        String className = data.getStringExtra(CLASS_NAME);
        String classId = data.getStringExtra(CLASS_ID);

        if (className != null && classId != null && !className.isEmpty() && !classId.isEmpty()) {
            mData.getGoods_info().setClass_id(classId);
            mData.getGoods_info().setClass_name(className);
            tvClass.setText(className);
        }

    }

    /**
     * Updates the brand the same way: both the name and the id must be non-empty, or the current
     * brand stays.
     */
    private void saveDataBrand(Intent data) {
        String brandName = data.getStringExtra(BRAND_NAME);
        String brandId = data.getStringExtra(BRAND_ID);
        if (brandName != null && brandId != null && !brandName.isEmpty() && !brandId.isEmpty()) {
            mData.getGoods_info().setBrand_id(brandId);
            mData.getGoods_info().setBrand_name(brandName);
            tvBrand.setText(brandName);
        }

    }
}
