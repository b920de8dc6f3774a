/*
 * Stand-in for MPAndroidChart's
 * com.github.mikephil.charting.interfaces.OnChartValueSelectedListener (PhilJay's MPAndroidChart,
 * which no package registry serves): told when a tap selects a value or clears the selection.
 */
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
