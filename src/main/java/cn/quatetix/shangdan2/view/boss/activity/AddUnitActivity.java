/*
 * Edits one packaging level of a goods item. initView reads the level from the "unit_type" extra
 * and the CvInfoBean from "unit_data" (a fresh bean if absent), fills the form and hides the
 * fields that do not apply. Submit and Continue both go through save, which runs the static check,
 * writes the trimmed form values back into the same bean and returns it as the RESULT_OK result
 * with the "unit_is_continue" flag. Cancel and the home button finish with no result set.
 */
package cn.quatetix.shangdan2.view.boss.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.bean.boss.GetEditGoodsBean;

/**
 * 编辑商品的一级包装单位(小/中/大单位): 单位名称、条码、换算数量和各项价格。
 * 调用方通过 "unit_type"(0 小单位, 1 中单位, 2 大单位) 和 "unit_data"(CvInfoBean) 打开,
 * 保存后把编辑过的 CvInfoBean 放在同名的 "unit_data" 里返回; "unit_is_continue" 为 true 时
 * 调用方接着打开下一级单位。
 */
public class AddUnitActivity extends BaseActivity {

    /**
     * Level codes for the "unit_type" extra. save stores each code plus one as goods_unit_type, so
     * small, middle and big become "1", "2" and "3".
     */
    public static final int TYPE_SMALL = 0;
    public static final int TYPE_MIDDLE = 1;
    public static final int TYPE_BIG = 2;

    @InjectView(R.id.tv_unit_title)
    TextView tvUnitTitle;
    @InjectView(R.id.et_unit)
    EditText etUnit;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.ll_cv)
    LinearLayout llCv;
    @InjectView(R.id.tv_cv_hint)
    TextView tvCvHint;
    @InjectView(R.id.et_cv)
    EditText etCv;
    @InjectView(R.id.et_jin_price)
    EditText etJinPrice;
    @InjectView(R.id.et_base_price)
    EditText etBasePrice;
    @InjectView(R.id.et_min_price)
    EditText etMinPrice;
    @InjectView(R.id.et_max_price)
    EditText etMaxPrice;
    @InjectView(R.id.tv_continue)
    TextView tvContinue;

    private int unitType;
    /**
     * The bean being edited; it is changed in place and the same object is sent back.
     */
    private GetEditGoodsBean.CvInfoBean unitData;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_unit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        unitType = getIntent().getIntExtra("unit_type", TYPE_SMALL);
        unitData = getIntent().getParcelableExtra("unit_data");
        if (unitData == null) {
            unitData = new GetEditGoodsBean.CvInfoBean();
        }
        String name = unitName(unitType);
        initActionBar(name);
        tvUnitTitle.setText(name);
        // 小单位是换算的基准, 没有换算数量; 中、大单位按下一级单位计数。
        if (unitType == TYPE_SMALL) {
            llCv.setVisibility(View.GONE);
        } else {
            llCv.setVisibility(View.VISIBLE);
            // The hint names the level below; for example, TYPE_BIG gives "1大单位含中单位数", which asks
            // how many middle units one big unit holds.
            tvCvHint.setText("1" + name + "含" + unitName(unitType - 1) + "数");
        }
        // 大单位之后没有下一级。
        tvContinue.setVisibility(unitType == TYPE_BIG ? View.GONE : View.VISIBLE);

        etUnit.setText(nullToEmpty(unitData.getGoods_unit()));
        etCode.setText(nullToEmpty(unitData.getGoods_code()));
        etCv.setText(nullToEmpty(unitData.getGoods_cv()));
        etJinPrice.setText(nullToEmpty(unitData.getGoods_jin_price()));
        etBasePrice.setText(nullToEmpty(unitData.getGoods_base_price()));
        etMinPrice.setText(nullToEmpty(unitData.getMin_base_price()));
        etMaxPrice.setText(nullToEmpty(unitData.getMax_base_price()));
    }

    /**
     * Any code other than 1 or 2 falls to the default and is named as the small unit, including
     * out-of-range values.
     */
    static String unitName(int type) {
        switch (type) {
            case TYPE_MIDDLE:
                return "中单位";
            case TYPE_BIG:
                return "大单位";
            default:
                return "小单位";
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @OnClick(R.id.tv_cancel)
    public void onclickTvCancel() {
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onclickTvSubmit() {
        save(false);
    }

    @OnClick(R.id.tv_continue)
    public void onclickTvContinue() {
        save(true);
    }

    /**
     * 校验后写回 unitData 并返回; 出错时提示并留在本页。
     */
    private void save(boolean isContinue) {
        // Inputs are trimmed before checking, and the same trimmed values are stored below, so
        // surrounding spaces never reach the bean.
        String error = check(unitType, etUnit.getText().toString().trim(),
                etCv.getText().toString().trim(),
                etJinPrice.getText().toString().trim(),
                etBasePrice.getText().toString().trim(),
                etMinPrice.getText().toString().trim(),
                etMaxPrice.getText().toString().trim());
        if (error != null) {
            showToast(error);
            return;
        }
        unitData.setGoods_unit(etUnit.getText().toString().trim());
        unitData.setGoods_code(etCode.getText().toString().trim());
        // For the small unit the stored count is always "1", whatever etCv holds, and that hidden
        // field is not validated either.
        unitData.setGoods_cv(unitType == TYPE_SMALL ? "1" : etCv.getText().toString().trim());
        unitData.setGoods_unit_type(String.valueOf(unitType + 1));
        unitData.setGoods_jin_price(etJinPrice.getText().toString().trim());
        unitData.setGoods_base_price(etBasePrice.getText().toString().trim());
        unitData.setMin_base_price(etMinPrice.getText().toString().trim());
        unitData.setMax_base_price(etMaxPrice.getText().toString().trim());

        Intent intent = new Intent();
        intent.putExtra("unit_data", unitData);
        intent.putExtra("unit_is_continue", isContinue);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 单位规则: 名称必填; 中、大单位的换算数量是大于 1 的整数; 价格为空或是不小于 0 的数,
     * 最低价不高于最高价。返回错误提示, 通过时返回 null。
     */
    static String check(int unitType, String unit, String cv, String jinPrice, String basePrice,
                        String minPrice, String maxPrice) {
        // Rules are checked in order and the first failure's message is returned, so only one
        // error shows at a time.
        if (TextUtils.isEmpty(unit)) {
            return "单位名称不能为空！";
        }
        if ("无".equals(unit)) {
            return "单位名称不能为“无”！";
        }
        if (unitType != TYPE_SMALL) {
            int n;
            try {
                // A blank count or a decimal such as "2.5" fails the integer parse. "1" parses but
                // is rejected next, since n must exceed 1.
                n = Integer.parseInt(cv);
            } catch (NumberFormatException e) {
                return "请输入正确的换算数量！";
            }
            if (n <= 1) {
                return "换算数量必须大于1！";
            }
        }
        String[] prices = {jinPrice, basePrice, minPrice, maxPrice};
        String[] names = {"进价", "供货价", "最低价", "最高价"};
        for (int i = 0; i < prices.length; i++) {
            // Empty prices are allowed and skipped. A non-empty price must parse as a double, so
            // "abc" gives the format error and "-1" the below-zero error.
            if (!TextUtils.isEmpty(prices[i])) {
                try {
                    if (Double.parseDouble(prices[i]) < 0) {
                        return names[i] + "不能小于0！";
                    }
                } catch (NumberFormatException e) {
                    return names[i] + "格式不正确！";
                }
            }
        }
        // Both prices already parsed in the loop above, so these parses cannot throw here. If only
        // one of them is filled, the comparison is skipped: min "5" with max "3" fails, while min
        // "5" with max empty passes.
        if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)
                && Double.parseDouble(minPrice) > Double.parseDouble(maxPrice)) {
            return "最低价不能高于最高价！";
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
