/*
 * A DatePickerDialog in spinner form whose title shows the date being picked; the picked date
 * goes to the caller's DatePickerDialog.OnDateSetListener when the dialog is confirmed.
 */
package cn.quatetix.shangdan2.view.sale.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Locale;

public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, AlertDialog.THEME_HOLO_LIGHT, callBack, year, monthOfYear, dayOfMonth);
        updateTitle(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        updateTitle(year, month, dayOfMonth);
    }

    private void updateTitle(int year, int monthOfYear, int dayOfMonth) {
        setTitle(String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
    }
}
