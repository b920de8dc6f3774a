/*
 * Stand-in for com.daimajia.swipe.implments.SwipeItemMangerImpl (with its nested enum Mode) of the
 * swipelayout library 1.1.x (com.daimajia.swipelayout). The served 1.1.9/1.2.0 AARs have no such
 * nested Mode (they moved it to util.Attributes.Mode), so this source root replaces the library.
 * The app uses SwipeItemMangerImpl.Mode.Single/Multiple with BaseSwipeAdapter.setMode; the rest is
 * what BaseSwipeAdapter needs to keep the open rows.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers which adapter positions are swiped open. ListView rows are recycled, so the state is
 * kept per position, not per view: each time a row is bound to a position its SwipeLayout is put
 * (without animation) into that position's state.
 */
public class SwipeItemMangerImpl {

    public enum Mode {
        /** At most one row open: opening a row closes the others. */
        Single,
        /** Any number of rows may be open at once. */
        Multiple
    }

    public static final int INVALID_POSITION = -1;

    private final BaseSwipeAdapter mAdapter;
    private Mode mode = Mode.Single;
    /** The open position in Single mode. */
    private int mOpenPosition = INVALID_POSITION;
    /** The open positions in Multiple mode. */
    private final Set<Integer> mOpenPositions = new HashSet<Integer>();
    /** The SwipeLayouts of the rows made so far, each with the listener that knows its position. */
    private final Map<SwipeLayout, PositionMemory> mShownLayouts = new WeakHashMap<SwipeLayout, PositionMemory>();

    public SwipeItemMangerImpl(BaseSwipeAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can not be null");
        }
        this.mAdapter = adapter;
    }

    public Mode getMode() {
        return mode;
    }

    /** Switches the mode; every row is closed, since the remembered state belongs to the old mode. */
    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.Single : mode;
        mOpenPositions.clear();
        mOpenPosition = INVALID_POSITION;
        for (SwipeLayout layout : new ArrayList<SwipeLayout>(mShownLayouts.keySet())) {
            layout.close(false, false);
        }
    }

    /**
     * Ties a row (new or recycled) to its position: finds the row's SwipeLayout by the adapter's
     * getSwipeLayoutResourceId, listens to it the first time, and shows it open or closed as that
     * position was left.
     */
    public void bindView(View target, int position) {
        int resId = mAdapter.getSwipeLayoutResourceId(position);
        View found = target.findViewById(resId);
        if (!(found instanceof SwipeLayout)) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        SwipeLayout swipeLayout = (SwipeLayout) found;
        PositionMemory memory = mShownLayouts.get(swipeLayout);
        if (memory == null) {
            memory = new PositionMemory(position);
            swipeLayout.addSwipeListener(memory);
            mShownLayouts.put(swipeLayout, memory);
        } else {
            memory.position = position;
        }
        if (isOpen(position)) {
            swipeLayout.open(false, false);
        } else {
            swipeLayout.close(false, false);
        }
    }

    public boolean isOpen(int position) {
        if (mode == Mode.Multiple) {
            return mOpenPositions.contains(position);
        }
        return mOpenPosition == position;
    }

    /** Closes (animated) every shown row but the given one. */
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : new ArrayList<SwipeLayout>(mShownLayouts.keySet())) {
            if (s != layout) {
                s.close();
            }
        }
    }

    private void markClosed(int position) {
        if (mode == Mode.Multiple) {
            mOpenPositions.remove(position);
        } else if (mOpenPosition == position) {
            mOpenPosition = INVALID_POSITION;
        }
    }

    /** Listens to one row's SwipeLayout and records its state under the position it shows now. */
    class PositionMemory extends SimpleSwipeListener {

        int position;

        PositionMemory(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Mode.Multiple) {
                mOpenPositions.add(position);
            } else {
                closeAllExcept(layout);
                mOpenPosition = position;
            }
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
            // A row on its way closed is forgotten at once: if the list rebinds it before the
            // animation ends (e.g. right after a delete) it must not come back open. Should the
            // user drag it back open, onOpen records it again.
            markClosed(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            markClosed(position);
        }
    }
}
