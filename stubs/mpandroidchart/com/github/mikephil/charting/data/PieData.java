/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay), which no Maven registry
 * serves in the version this app uses. Only the members the app calls, with plain behaviour.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels of a pie and its one data set.
 */
public class PieData {
    private List<String> xVals;
    private PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
