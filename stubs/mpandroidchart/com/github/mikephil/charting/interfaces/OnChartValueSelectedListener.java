/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay), which no Maven registry
 * serves in the version this app uses. Only the members the app calls, with plain behaviour.
 */
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

/**
 * Told when a touch selects a value of the chart, or selects nothing.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
