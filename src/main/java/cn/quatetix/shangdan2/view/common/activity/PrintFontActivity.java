/*
 * Print settings screen that loads the title size, barcode flag and printer type from the
 * "shangdan.pre" preferences into its controls and writes all three back when the submit button is
 * pressed. Nothing is saved before submit, which also closes the screen.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.base.BaseActivity;
import cn.quatetix.shangdan2.util.PreferenceHelper;

/**
 * 打印设置：字号、条码、打印机类型
 */
public class PrintFontActivity extends BaseActivity implements View.OnClickListener {

    RadioButton font_small, font_middle, font_big;
    RadioButton title_small,title_big;
    CheckBox cbPrintBar;
    Button submitFontBtn;
    int isBig = 0;  // 0 小号 ，1 大号
    Spinner spPrinterType;
    int printerType = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_print_font;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Home closes the screen without saving any changes.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initActionBar("打印设置");
        title_small = (RadioButton) findViewById(R.id.title_small);
        title_big = (RadioButton) findViewById(R.id.title_big);
        submitFontBtn = (Button) findViewById(R.id.submitFontBtn);
        cbPrintBar = (CheckBox) findViewById(R.id.cb_print_bar);
        submitFontBtn.setOnClickListener(this);
        
        spPrinterType = (Spinner) findViewById(R.id.sp_printer_type);
		// The spinner position is what gets stored, so saved values 0 and 1 follow this array's
		// order; reordering it changes the meaning of existing settings.
		String[] printerTypes = { "热敏打印机", "针式打印机" };
		ArrayAdapter<String> spPrinterAdapter = new ArrayAdapter<>(this,
				R.layout.item_onlytext_layout, R.id.text, printerTypes);
		spPrinterType.setAdapter(spPrinterAdapter);
		printerType = PreferenceHelper.getInt(this, "shangdan.pre",
				"sd_printer_type");
		spPrinterType.setSelection(printerType);

        isBig = PreferenceHelper.getInt(this, "shangdan.pre", "sd_print_font");
        // The barcode option is on when no value has been stored.
        cbPrintBar.setChecked(PreferenceHelper.getBoolean(this, "shangdan.pre", "sd_print_bar", true));
        // Any stored value other than 0 checks the large title option.
        if (isBig == 0) {
            title_small.setChecked(true);
        } else {
            title_big.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submitFontBtn) {
            // Reset to 0 first so that leaving large unchecked saves the small size.
            isBig = 0;
            if (title_big.isChecked()) {
                isBig = 1;
            }
            PreferenceHelper.put(this, "shangdan.pre", "sd_print_font", isBig);

            PreferenceHelper.put(this, "shangdan.pre", "sd_print_bar", cbPrintBar.isChecked());

			// Stored as the selected position, matching the setSelection call on load.
			PreferenceHelper.put(this, "shangdan.pre",
					"sd_printer_type",
					spPrinterType.getSelectedItemPosition());
            finish();
        }
    }
}
