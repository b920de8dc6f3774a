/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (PhilJay's
 * MPAndroidChart, which no package registry serves): the slices' values with a label, their
 * colours (reused from the start when there are fewer colours than slices) and the gap between
 * slices.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<Entry> mYVals;
    private final String mLabel;
    private List<Integer> mColors = new ArrayList<Integer>();
    private float mSliceSpace = 0f;

    public PieDataSet(List<Entry> yVals, String label) {
        mYVals = yVals != null ? yVals : new ArrayList<Entry>();
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors != null && !colors.isEmpty() ? colors : mColors;
    }

    /** The colour of slice index, cycling through the colours. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /** Gap between slices in degrees (0 to 45). */
    public void setSliceSpace(float degrees) {
        mSliceSpace = Math.max(0f, Math.min(45f, degrees));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** Sum of the absolute values, the whole of the pie. */
    public float getYValueSum() {
        float sum = 0;
        for (Entry e : mYVals) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }
}
