/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay), which no Maven registry
 * serves in the version this app uses. Only the members the app calls, with plain behaviour.
 */
package com.github.mikephil.charting.data;

/**
 * One value of a chart and the index of its x label.
 */
public class Entry {
    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
