/*
 * Stand-in for com.daimajia.swipe.adapters.BaseSwipeAdapter of the swipelayout library 1.1.x
 * (com.daimajia.swipelayout). The served 1.1.9/1.2.0 AARs have no setMode(SwipeItemMangerImpl.Mode),
 * which the app calls, so this source root replaces the library. Written from the app's use:
 * base/BaseSwipeListAdapter implements generateView/fillValues, its subclasses
 * getSwipeLayoutResourceId, and MsgActivity/ReturnGoodsActivity/ReturnGoodsFragment call setMode.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;

/**
 * ListView adapter whose rows hold a SwipeLayout. It creates a row with generateView only when the
 * list has none to recycle, fills it with fillValues every time, and keeps which rows are swiped
 * open (per Mode) so that a recycled row shows the open/closed state of its new position.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    protected SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    /** Id of the SwipeLayout inside the row of this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Creates a new row view (no data filled in yet). */
    public abstract View generateView(int position, ViewGroup parent);

    /** Fills a (new or recycled) row view with the data of this position. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        mItemManger.bindView(v, position);
        fillValues(position, v);
        return v;
    }

    /** Single: opening a row closes the open one; Multiple: any number of rows may be open. */
    public void setMode(SwipeItemMangerImpl.Mode mode) {
        mItemManger.setMode(mode);
    }
}
