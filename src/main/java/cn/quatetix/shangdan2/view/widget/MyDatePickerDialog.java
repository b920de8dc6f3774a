/*
 * A date picker dialog in spinner form that hands the picked date to its caller both as numbers
 * and as text: "yyyy-MM-dd", or "yyyy-MM" when it is opened with isShowDay false (then the day
 * column is hidden and only a year and month are picked). While the static isuptitle is true the
 * title follows the date being picked; callers that set their own title turn it off.
 */
package cn.quatetix.shangdan2.view.widget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

public class MyDatePickerDialog extends DatePickerDialog {

    /** The date the user confirmed; timeFormat is the same date as text (see the class comment). */
    public interface OnDateSetListener {
        void onDateSet(boolean isShowDay, DatePicker view, String timeFormat, int year, int monthOfYear, int dayOfMonth);
    }

    /** When true, the title shows the date being picked and follows every change. */
    public static boolean isuptitle = true;

    private final OnDateSetListener mCallBack;
    private final boolean mIsShowDay;

    public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, boolean isShowDay) {
        this(context, callBack, year, monthOfYear, dayOfMonth, isShowDay, false);
    }

    /**
     * @param isLimitToday when true, no date after today can be picked
     */
    public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, boolean isShowDay, boolean isLimitToday) {
        super(context, AlertDialog.THEME_HOLO_LIGHT, null, year, monthOfYear, dayOfMonth);
        mCallBack = callBack;
        mIsShowDay = isShowDay;
        DatePicker picker = getDatePicker();
        if (!isShowDay) {
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId == 0 ? null : picker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        if (isLimitToday) {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 23);
            today.set(Calendar.MINUTE, 59);
            today.set(Calendar.SECOND, 59);
            picker.setMaxDate(today.getTimeInMillis());
        }
        if (isuptitle) {
            setTitle(format(year, monthOfYear, dayOfMonth));
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            DatePicker picker = getDatePicker();
            picker.clearFocus();
            if (mCallBack != null) {
                int year = picker.getYear();
                int month = picker.getMonth();
                int day = picker.getDayOfMonth();
                mCallBack.onDateSet(mIsShowDay, picker, format(year, month, day), year, month, day);
            }
        } else {
            super.onClick(dialog, which);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        if (isuptitle) {
            setTitle(format(year, month, dayOfMonth));
        }
    }

    private String format(int year, int monthOfYear, int dayOfMonth) {
        if (mIsShowDay) {
            return String.format(Locale.US, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
        }
        return String.format(Locale.US, "%d-%02d", year, monthOfYear + 1);
    }
}
