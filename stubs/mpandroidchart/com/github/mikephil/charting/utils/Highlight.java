/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Highlight (PhilJay's
 * MPAndroidChart, which no package registry serves): which value of which data set is
 * highlighted.
 */
package com.github.mikephil.charting.utils;

public class Highlight {

    private final int mXIndex;
    private final int mDataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        mXIndex = xIndex;
        mDataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
