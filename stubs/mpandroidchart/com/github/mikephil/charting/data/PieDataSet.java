/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay), which no Maven registry
 * serves in the version this app uses. Only the members the app calls, with plain behaviour.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie: their entries, a label, the slice colours (used in turn) and the gap
 * between slices.
 */
public class PieDataSet {
    private List<Entry> yVals;
    private String label;
    private List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
        colors.add(0xff8c8c8c);
    }

    public void setSliceSpace(float degrees) {
        this.sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            this.colors = colors;
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public float getYValueSum() {
        float sum = 0;
        for (Entry e : yVals) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }
}
