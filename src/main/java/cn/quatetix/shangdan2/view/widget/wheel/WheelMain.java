/*
 * Date and time wheels for a picker dialog. It fills the given view (a ViewGroup, e.g. the root
 * of the dialog's layout) with scrolling number wheels for year, month and day, plus hour and
 * minute when hasSelectTime is true; initDateTimePicker sets them and getLongTime reads the chosen
 * moment back as epoch milliseconds. The day wheel follows the month's length.
 */
package cn.quatetix.shangdan2.view.widget.wheel;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class WheelMain {

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    /** Screen height in pixels, set by the caller; the wheels take about a third of it. */
    public int screenheight;

    private final View view;
    private final boolean hasSelectTime;
    private NumberPicker wvYear;
    private NumberPicker wvMonth;
    private NumberPicker wvDay;
    private NumberPicker wvHour;
    private NumberPicker wvMinute;

    public WheelMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
    }

    /** Builds the wheels and sets them to the given moment; month is 0-based, as in Calendar. */
    public void initDateTimePicker(int year, int month, int day, int h, int m) {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);

        wvYear = addWheel(row, START_YEAR, END_YEAR, "年");
        wvMonth = addWheel(row, 1, 12, "月");
        wvDay = addWheel(row, 1, 31, "日");
        if (hasSelectTime) {
            wvHour = addWheel(row, 0, 23, "时");
            wvMinute = addWheel(row, 0, 59, "分");
        }

        wvYear.setValue(clamp(year, START_YEAR, END_YEAR));
        wvMonth.setValue(month + 1);
        updateDayRange();
        wvDay.setValue(clamp(day, 1, wvDay.getMaxValue()));
        if (hasSelectTime) {
            wvHour.setValue(clamp(h, 0, 23));
            wvMinute.setValue(clamp(m, 0, 59));
        }
        NumberPicker.OnValueChangeListener monthListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        wvYear.setOnValueChangedListener(monthListener);
        wvMonth.setOnValueChangedListener(monthListener);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.removeAllViews();
            int height = screenheight > 0 ? screenheight / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            group.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /** The chosen moment (seconds set to 0) as epoch milliseconds. */
    public long getLongTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wvYear.getValue(), wvMonth.getValue() - 1, wvDay.getValue(),
                hasSelectTime ? wvHour.getValue() : 0, hasSelectTime ? wvMinute.getValue() : 0, 0);
        return calendar.getTimeInMillis();
    }

    private NumberPicker addWheel(LinearLayout row, int min, int max, String unit) {
        NumberPicker picker = new NumberPicker(view.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (max < 100) {
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.US, "%02d", value);
                }
            });
        }
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView label = new TextView(view.getContext());
        label.setText(unit);
        row.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wvYear.getValue(), wvMonth.getValue() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = wvDay.getValue();
        wvDay.setMaxValue(days);
        if (current > days) {
            wvDay.setValue(days);
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
