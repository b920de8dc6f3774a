/*
 * Lets the user create a product. They pick a brand and a category on separate screens, define up
 * to three packaging units (small, middle, larger), then send everything to the server in one
 * call. Picked values come back through onActivityResult, where a request code says which saver
 * stores them. The three units live in the fixed slots 0, 1 and 2 of mData. A unit can be opened
 * only once the unit before it has a name and the matching switch group has its enabling button
 * checked. The add button sets isContinue before submitting. It survives the checks and makes a
 * successful submit reopen a blank form.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

public class BossGoodsAddActivity extends BaseActivity {

    /**
     * These public key values equal the literal extra names read back in saveDataBrand and
     * saveDataClass.
     */
    public static final String BRAND_ID = "brand_id";
    public static final String BRAND_NAME = "brand_name";
    public static final String CLASS_ID = "class_id";
    public static final String CLASS_NAME = "class_name";
    private static final String TAG = "BossGoodsAddActivity";
    /**
     * Each code sends a returned intent to its saver. MIX, UNIT and MAX go to unit slots 0, 1 and
     * 2 of mData.
     */
    private static final int BRAND_REQUEST_CODE = 10001;
    private static final int CLASS_REQUEST_CODE = 10002;
    private static final int MIX_REQUEST_CODE = 10003;
    private static final int UNIT_REQUEST_CODE = 10004;
    private static final int MAX_REQUEST_CODE = 10005;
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
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_unit)
    EditText etUnit;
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
     * An empty string means nothing has been picked yet. Submit refuses while either string of a
     * pair is empty, and the savers replace them only with non-empty values.
     */
    private String brandName = "";
    private String brandId = "";
    private String className = "";
    private String classId = "";
    // When set, a fresh add screen is opened after a successful submit
    private boolean isContinue = false;
    /**
     * Slot 0 is the small unit, slot 1 the middle unit and slot 2 the larger unit. initView fills
     * all three, and saveDataUnit replaces entries with set, so the list always holds exactly
     * three entries.
     */
    private List<GetEditGoodsBean.CvInfoBean> mData = new ArrayList<>(3);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_boss_goods_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("添加新产品");
        // Without these placeholders, every mData.get(0..2) in the click handlers and in submit
        // would throw before any unit was entered.
        for (int i = 0; i < 3; i++) {
            mData.add(new GetEditGoodsBean.CvInfoBean());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, then still passes the item on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ll_brand)
    public void onclickLlBrand() {
        Intent intent = new Intent(this, SelectBrandListActivity.class);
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
        // The current slot-0 bean is passed so the unit screen opens pre-filled with anything
        // entered earlier.
        intent.putExtra("unit_data", mData.get(0));
        startActivityForResult(intent, MIX_REQUEST_CODE);
    }

    @OnClick(R.id.ll_unit)
    public void onclickLlUnit() {
        // Two checks apply. Slot 0 must already have a unit name, otherwise a "small unit missing"
        // toast shows. Then rgSwitch must have a1 checked, otherwise a "not enabled" toast shows.
        // The size check always passes after initView.
        if (mData.size() > 0
                && mData.get(0).getGoods_unit() != null
                && !mData.get(0).getGoods_unit().isEmpty()) {
            if (rgSwitch.getCheckedRadioButtonId() == R.id.a1) {
                Intent intent = new Intent(this, AddUnitActivity.class);
                intent.putExtra("unit_type", AddUnitActivity.TYPE_MIDDLE);
                intent.putExtra("unit_data", mData.get(1));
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
        // Same gate, one level up: slot 1 must have a unit name and rgBigSwitch must have a3
        // checked.
        if (mData.size() > 1
                && mData.get(1).getGoods_unit() != null
                && !mData.get(1).getGoods_unit().isEmpty()) {
            if (rgBigSwitch.getCheckedRadioButtonId() == R.id.a3) {
                Intent intent = new Intent(this, AddUnitActivity.class);
                intent.putExtra("unit_type", AddUnitActivity.TYPE_BIG);
                intent.putExtra("unit_data", mData.get(2));
                startActivityForResult(intent, MAX_REQUEST_CODE);
            } else {
                Toast.makeText(this, "未启用", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "中单位未添加无法添加大单位", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onclickTvCancel() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void onclickTvAdd() {
        // The flag must be set before submitting, because onclickTvSubmit copies and clears it on
        // entry.
        isContinue = true;
        onclickTvSubmit();
    }

    @OnClick(R.id.tv_submit)
    public void onclickTvSubmit() {
        // The flag is cleared at once so that any early return below leaves it false. A later
        // plain submit then does not reopen the form. It is restored just before the request, and
        // only when all checks pass.
        boolean addNext = isContinue;
        isContinue = false;
        String name = etName.getText().toString();
        String unit = etUnit.getText().toString();
        if (name.isEmpty()) {
            showToast("产品名称不能为空！");
            return;
        }
        if (unit.isEmpty()) {
            showToast("产品规格不能为空！");
            return;
        }
        if (brandName.isEmpty() || brandId.isEmpty()) {
            showToast("商品品牌不能为空！");
            return;
        }
        if (className.isEmpty() || classId.isEmpty()) {
            showToast("商品品类不能为空!");
            return;
        }
        // Only the small unit is required. The middle and larger units are optional and fall back
        // to defaults in submit.
        if (mData.get(0) == null || mData.get(0).getGoods_unit() == null || mData.get(0).getGoods_unit().isEmpty()) {
            showToast("最小包装单位不能为空！");
            return;
        }
        if (!defaultUnitIsCorrect()) {
            showToast("未启用单位不可设为默认！");
            return;
        }
        isContinue = addNext;
        submit(name, unit);
    }

    /**
     * Returns true when the checked default-unit button matches an enabled unit. a4 (small) is
     * always accepted. a5 needs rgSwitch on a1, and a6 needs rgBigSwitch on a3. With no button
     * checked, or any other id, it also returns true.
     */
    private boolean defaultUnitIsCorrect() {
        switch (rgDefaultUnit.getCheckedRadioButtonId()) {
            case R.id.a4:
                return true;
            case R.id.a5:
                return rgSwitch.getCheckedRadioButtonId() == R.id.a1;
            case R.id.a6:
                return rgBigSwitch.getCheckedRadioButtonId() == R.id.a3;
        }
        return true;
    }

    /**
     * Every middle and larger field starts at a default: "无" for the unit name, an empty code,
     * conversion "1" and empty prices. They change only when that unit is enabled and its slot has
     * a unit name.
     */
    private void submit(String name, String unit) {
        String gunitsmall = mData.get(0).getGoods_unit();
        String gcodesmall = mData.get(0).getGoods_code();
        String unit_default = "1";
        String gunitin = "无";
        String gcodein = "";
        String gcvin = "1";
        String gunitbig = "无";
        String gcodebig = "";
        String gcvbig = "1";
        String smallprice = mData.get(0).getGoods_jin_price();
        String ghsmallprice = mData.get(0).getGoods_base_price();
        String middleprice = "";
        String ghmiddleprice = "";
        String bigprice = "";
        String ghbigprice = "";
        String small_min_price = mData.get(0).getMin_base_price();
        String middle_min_price = "";
        String large_min_price = "";
        String small_max_price = mData.get(0).getMax_base_price();
        String middle_max_price = "";
        String large_max_price = "";
        String sortWeight = etSortWeight.getText().toString();
        // A blank sort weight is sent as "255".
        if (TextUtils.isEmpty(sortWeight)) {
            sortWeight = "255";
        }
        // Maps the default unit: a4 to "1", a5 to "2", a6 to "3". If no button is checked the
        // initial "1" stays.
        switch (rgDefaultUnit.getCheckedRadioButtonId()) {
            case R.id.a4:
                unit_default = "1";
                break;
            case R.id.a5:
                unit_default = "2";
                break;
            case R.id.a6:
                unit_default = "3";
                break;
        }
        String price_switch;
        // Only a7 gives "1". Any other checked id, or none at all, gives "2".
        if (rgPriceSwitch.getCheckedRadioButtonId() == R.id.a7) {
            price_switch = "1";
        } else {
            price_switch = "2";
        }
        final String min_stock = etMixNum.getText().toString().trim();
        final String max_stock = etMaxNum.getText().toString().trim();
        // The middle values are copied only when rgSwitch is on a1 and slot 1 has a unit name.
        // Each non-empty field then replaces its default one by one. For example, a middle unit
        // with a name but no goods_cv is still sent with conversion "1".
        if (rgSwitch.getCheckedRadioButtonId() == R.id.a1
                && mData.size() > 1
                && mData.get(1).getGoods_unit() != null
                && !mData.get(1).getGoods_unit().isEmpty()) {
            if (mData.get(1).getGoods_unit() != null && !mData.get(1).getGoods_unit().isEmpty()) {
                gunitin = mData.get(1).getGoods_unit();
            }
            if (mData.get(1).getGoods_code() != null && !mData.get(1).getGoods_code().isEmpty()) {
                gcodein = mData.get(1).getGoods_code();
            }
            if (mData.get(1).getGoods_cv() != null && !mData.get(1).getGoods_cv().isEmpty()) {
                gcvin = mData.get(1).getGoods_cv();
            }
            if (mData.get(1).getGoods_jin_price() != null && !mData.get(1).getGoods_jin_price().isEmpty()) {
                middleprice = mData.get(1).getGoods_jin_price();
            }
            if (mData.get(1).getGoods_base_price() != null && !mData.get(1).getGoods_base_price().isEmpty()) {
                ghmiddleprice = mData.get(1).getGoods_base_price();
            }
            if (mData.get(1).getMin_base_price() != null && !mData.get(1).getMin_base_price().isEmpty()) {
                middle_min_price = mData.get(1).getMin_base_price();
            }
            if (mData.get(1).getMax_base_price() != null && !mData.get(1).getMax_base_price().isEmpty()) {
                middle_max_price = mData.get(1).getMax_base_price();
            }
        }
        // This is the same per-field copy for the larger unit. It is gated on rgBigSwitch being on
        // a3 and slot 2 having a unit name.
        if (rgBigSwitch.getCheckedRadioButtonId() == R.id.a3
                && mData.size() > 2
                && mData.get(2).getGoods_unit() != null
                && !mData.get(2).getGoods_unit().isEmpty()) {
            if (mData.get(2).getGoods_unit() != null && !mData.get(2).getGoods_unit().isEmpty()) {
                gunitbig = mData.get(2).getGoods_unit();
            }
            if (mData.get(2).getGoods_code() != null && !mData.get(2).getGoods_code().isEmpty()) {
                gcodebig = mData.get(2).getGoods_code();
            }
            if (mData.get(2).getGoods_cv() != null && !mData.get(2).getGoods_cv().isEmpty()) {
                gcvbig = mData.get(2).getGoods_cv();
            }
            if (mData.get(2).getGoods_jin_price() != null && !mData.get(2).getGoods_jin_price().isEmpty()) {
                bigprice = mData.get(2).getGoods_jin_price();
            }
            if (mData.get(2).getGoods_base_price() != null && !mData.get(2).getGoods_base_price().isEmpty()) {
                ghbigprice = mData.get(2).getGoods_base_price();
            }
            if (mData.get(2).getMin_base_price() != null && !mData.get(2).getMin_base_price().isEmpty()) {
                large_min_price = mData.get(2).getMin_base_price();
            }
            if (mData.get(2).getMax_base_price() != null && !mData.get(2).getMax_base_price().isEmpty()) {
                large_max_price = mData.get(2).getMax_base_price();
            }
        }
        // The dialog shown here is dismissed in both onSuccess and onFailure.
        if (mDialog != null) mDialog.show();
        // The two fixed arguments "2" and "" go out on every add. Min and max stock are sent
        // trimmed but unchecked, so they may be empty.
        NetApi.setAddGoods(name, unit, brandName, brandId, className, classId, etRemark.getText().toString(),
                sortWeight, "2", "",
                gunitsmall, gcodesmall, unit_default,
                gunitin, gcodein, gcvin,
                gunitbig, gcodebig, gcvbig,
                smallprice, ghsmallprice, middleprice,
                ghmiddleprice, bigprice, ghbigprice,
                price_switch, small_min_price, middle_min_price, large_min_price,
                small_max_price, middle_max_price, large_max_price, min_stock, max_stock, new RequestCallBack<String>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (mDialog != null) mDialog.dismiss();
                        String result = responseInfo.result;
                        Log.e(TAG, "添加商品: " + result);
                        // An error of 0 means the product was added. The server message is shown
                        // in both branches, and on failure the form stays open for correction.
                        BossBaseBean data = JsonUtil.fromJson(result, BossBaseBean.class);
                        if (data.getError() == 0) {
                            showToast(data.getMsg());
                            // The new instance of this screen is started before this one finishes,
                            // so the user lands on a blank form instead of the previous screen.
                            if (isContinue) {
                                startActivity(new Intent(BossGoodsAddActivity.this, BossGoodsAddActivity.class));
                            }
                            finish();
                        } else {
                            showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The continue flag is reset whenever the callback's finish hook runs.
                        isContinue = false;
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // On a network failure the screen stays open with every input kept, so the
                        // user can submit again.
                        showToast("添加失败！");
                        if (mDialog != null) mDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored. resultCode is not checked, so any intent that comes
        // back is processed by its request code.
        if (data == null) return;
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

    /**
     * A bean without a unit name is ignored, and that slot keeps its old value. Otherwise the
     * matching label is updated and the bean replaces the slot's placeholder. When the unit screen
     * returns unit_is_continue, the next screen is chained. After slot 0, it checks rgSwitch's
     * second child and opens the middle-unit screen. For any other slot, it checks rgBigSwitch's
     * second child and opens the larger-unit screen.
     */
    private void saveDataUnit(Intent data, int postion) {
        GetEditGoodsBean.CvInfoBean thisData = data.getParcelableExtra("unit_data");
        if (thisData != null
                && thisData.getGoods_unit() != null
                && !thisData.getGoods_unit().isEmpty()) {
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
            mData.set(postion, thisData);

            if (data.getBooleanExtra("unit_is_continue", false)) {
                if (postion == 0) {
                    rgSwitch.check(rgSwitch.getChildAt(1).getId());
                    Intent intent = new Intent(this, AddUnitActivity.class);
                    intent.putExtra("unit_type", AddUnitActivity.TYPE_MIDDLE);
                    intent.putExtra("unit_data", mData.get(1));
                    startActivityForResult(intent, UNIT_REQUEST_CODE);
                } else {
                    rgBigSwitch.check(rgBigSwitch.getChildAt(1).getId());
                    Intent intent = new Intent(this, AddUnitActivity.class);
                    intent.putExtra("unit_type", AddUnitActivity.TYPE_BIG);
                    intent.putExtra("unit_data", mData.get(2));
                    startActivityForResult(intent, MAX_REQUEST_CODE);
                }
            }
        }
    }

    private void saveDataClass(Intent data) {
        // Both the name and the id must be non-null and non-empty. Otherwise the earlier category
        // and its label are kept unchanged.
        String className = data.getStringExtra("class_name");
        String classId = data.getStringExtra("class_id");
        if (className != null && classId != null && !className.isEmpty() && !classId.isEmpty()) {
            this.classId = classId;
            this.className = className;
            tvClass.setText(className);
        }
    }

    private void saveDataBrand(Intent data) {
        // As with the category, a partial result leaves the earlier brand selection and its label
        // unchanged.
        String brandName = data.getStringExtra("brand_name");
        String brandId = data.getStringExtra("brand_id");
        if (brandName != null && brandId != null && !brandName.isEmpty() && !brandId.isEmpty()) {
            this.brandId = brandId;
            this.brandName = brandName;
            tvBrand.setText(brandName);
        }
    }
}
