/*
 * Stand-in for com.daimajia.swipe.SwipeLayout of the swipelayout library 1.1.x
 * (com.daimajia.swipelayout). The served 1.1.9/1.2.0 AARs lack the 1.1.x API the app was written
 * against, so this source root replaces the library. Written from the app's use: layouts name it
 * by class (Context, AttributeSet constructor, no library attributes), view holders call
 * addSwipeListener, close(), setSwipeEnabled and setEnabled; the adapters' item manager calls
 * open/close without animation. The library's defaults are kept fixed: drag from the right edge,
 * bottom view pulled out along with the surface.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that can be swiped open. Its first child is the bottom view (e.g. a delete button), its
 * last child the surface. Dragging the surface to the left pulls the bottom view in from the right
 * edge; released past half of the bottom view's width (or flung left) the row opens, otherwise it
 * closes. A tap that is not a drag closes an open row, or else clicks the item of the enclosing
 * list.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    /** Told how the row moves: the start of an opening/closing move and its end. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final ViewDragHelper mDragHelper;
    private final int mTouchSlop;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<SwipeListener>();

    private boolean mSwipeEnabled = true;
    /** Left of the surface relative to its closed place: 0 closed, -dragDistance open. */
    private int mOffset;
    /** The state the row rests in (or is settling to). */
    private boolean mWantOpen;
    /** Events since the last Open/Close; the first one of a move reports its start. */
    private int mEventCounter;
    private boolean mNotify = true;

    private float mDownX;
    private float mDownY;
    private boolean mDirectionDecided;
    private boolean mHorizontal;

    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeLayout.this, this);
            }
        }
    };

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        if (l != null) {
            mSwipeListeners.add(l);
        }
    }

    /** false: the row cannot be swiped (it still shows open/closed as told by open()/close()). */
    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    /** The last child, which covers the row while it is closed. */
    private View getSurfaceView() {
        int n = getChildCount();
        return n == 0 ? null : getChildAt(n - 1);
    }

    /** The first child, revealed by the swipe; none when the row has fewer than two children. */
    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public Status getOpenStatus() {
        int distance = getDragDistance();
        if (distance == 0 || getSurfaceView() == null) {
            return mWantOpen ? Status.Open : Status.Close;
        }
        if (mOffset == 0) {
            return Status.Close;
        }
        if (mOffset <= -distance) {
            return Status.Open;
        }
        return Status.Middle;
    }

    /** Opens the row with an animation, telling the listeners. */
    public void open() {
        open(true, true);
    }

    /** Closes the row with an animation, telling the listeners. */
    public void close() {
        close(true, true);
    }

    public void open(boolean smooth, boolean notify) {
        moveTo(true, smooth, notify);
    }

    public void close(boolean smooth, boolean notify) {
        moveTo(false, smooth, notify);
    }

    private void moveTo(boolean open, boolean smooth, boolean notify) {
        boolean idle = mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE;
        if (idle && mWantOpen == open && getOpenStatus() == (open ? Status.Open : Status.Close)) {
            return;
        }
        mWantOpen = open;
        View surface = getSurfaceView();
        int target = open ? -getDragDistance() : 0;
        if (smooth && surface != null && getWidth() > 0 && ViewCompat.isAttachedToWindow(this)) {
            if (mDragHelper.smoothSlideViewTo(surface, getPaddingLeft() + target, getPaddingTop())) {
                // The move starts now, not at its first frame: whoever keeps the row's state
                // (the adapter) learns it before the list may rebind the row.
                if (notify) {
                    dispatchStart(open);
                }
                ViewCompat.postOnAnimation(this, mSettle);
            }
            return;
        }
        // Without animation: stop a running one silently, then jump to the end.
        removeCallbacks(mSettle);
        boolean notifyBefore = mNotify;
        mNotify = false;
        mDragHelper.abort();
        mNotify = notifyBefore;
        mOffset = target;
        layoutChildren();
        mEventCounter = 0;
        if (notify) {
            dispatchSwipeEvent(open);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bottom view is as high as the row when it asks for match_parent.
        View bottom = getBottomView();
        if (bottom != null && bottom.getVisibility() != GONE
                && bottom.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
            if (bottom.getMeasuredHeight() != height) {
                bottom.measure(MeasureSpec.makeMeasureSpec(bottom.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int distance = getDragDistance();
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            mOffset = mWantOpen ? -distance : 0;
        } else {
            mOffset = Math.max(-distance, Math.min(0, mOffset));
        }
        layoutChildren();
    }

    /** Puts the surface at mOffset and the bottom view right behind its right edge. */
    private void layoutChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int l = getPaddingLeft() + mOffset;
        int t = getPaddingTop();
        surface.layout(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
        View bottom = getBottomView();
        if (bottom != null) {
            int bl = surface.getRight();
            bottom.layout(bl, t, bl + bottom.getMeasuredWidth(), t + bottom.getMeasuredHeight());
        }
        for (int i = 1; i < getChildCount() - 1; i++) {
            View middle = getChildAt(i);
            middle.layout(l, t, l + middle.getMeasuredWidth(), t + middle.getMeasuredHeight());
        }
    }

    private void dispatchSwipeEvent(boolean opening) {
        if (!mNotify || mSwipeListeners.isEmpty()) {
            return;
        }
        dispatchStart(opening);
        Status status = getOpenStatus();
        List<SwipeListener> listeners = new ArrayList<SwipeListener>(mSwipeListeners);
        if (status == Status.Close) {
            mEventCounter = 0;
            for (SwipeListener l : listeners) {
                l.onClose(this);
            }
        } else if (status == Status.Open) {
            mEventCounter = 0;
            for (SwipeListener l : listeners) {
                l.onOpen(this);
            }
        }
    }

    /** Counts a move event; the first one since the row last rested reports the move's start. */
    private void dispatchStart(boolean opening) {
        if (!mNotify) {
            return;
        }
        mEventCounter++;
        if (mEventCounter == 1) {
            for (SwipeListener l : new ArrayList<SwipeListener>(mSwipeListeners)) {
                if (opening) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
        }
    }

    private boolean canSwipe() {
        return isEnabled() && mSwipeEnabled && getSurfaceView() != null && getDragDistance() > 0;
    }

    /**
     * Sorts a move out as horizontal (a swipe) or vertical (left to the list to scroll) once it
     * passes the touch slop; returns whether it is a horizontal one.
     */
    private boolean isHorizontalMove(MotionEvent ev) {
        if (!mDirectionDecided) {
            float dx = Math.abs(ev.getX() - mDownX);
            float dy = Math.abs(ev.getY() - mDownY);
            if (dx > mTouchSlop || dy > mTouchSlop) {
                mDirectionDecided = true;
                mHorizontal = dx > dy;
                if (mHorizontal) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
        }
        return mDirectionDecided && mHorizontal;
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDirectionDecided = false;
        mHorizontal = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return mDragHelper.shouldInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!isHorizontalMove(ev)) {
                    return false;
                }
                return mDragHelper.shouldInterceptTouchEvent(ev);
            default:
                return mDragHelper.shouldInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                mDragHelper.processTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalMove(ev)) {
                    mDragHelper.processTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                boolean tap = !mDirectionDecided;
                mDragHelper.processTouchEvent(ev);
                if (tap) {
                    if (getOpenStatus() != Status.Close) {
                        close();
                    } else {
                        performItemClick();
                    }
                }
                return true;
            default:
                mDragHelper.processTouchEvent(ev);
                return true;
        }
    }

    /**
     * A tap on a closed row: the row took the touch to be able to swipe, so it passes the click on
     * to the list item it sits in (or to its own click listener when it is not in a list).
     */
    private void performItemClick() {
        ViewParent p = getParent();
        while (p != null && !(p instanceof AdapterView)) {
            p = p.getParent();
        }
        if (p instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) p;
            int position = list.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION && list.getAdapter() != null) {
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                return;
            }
        }
        performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSettle);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {
            // The animation cannot go on off screen: finish it now.
            mDragHelper.abort();
        }
        super.onDetachedFromWindow();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return canSwipe() && (child == getSurfaceView() || child == getBottomView());
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Dragging the revealed bottom view moves the surface, which the bottom view follows.
            View surface = getSurfaceView();
            if (capturedChild != surface && surface != null) {
                mDragHelper.captureChildView(surface, activePointerId);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int closed = getPaddingLeft();
            return Math.max(closed - getDragDistance(), Math.min(closed, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return getPaddingTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The helper reports drags clamped at an end too; those move nothing.
            if (changedView != getSurfaceView() || dx == 0) {
                return;
            }
            mOffset = left - getPaddingLeft();
            View bottom = getBottomView();
            if (bottom != null) {
                ViewCompat.offsetLeftAndRight(bottom, dx);
            }
            dispatchSwipeEvent(dx < 0);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int distance = getDragDistance();
            float minFling = mDragHelper.getMinVelocity();
            boolean open;
            if (xvel < -minFling) {
                open = true;
            } else if (xvel > minFling) {
                open = false;
            } else {
                open = mOffset < -distance / 2;
            }
            mWantOpen = open;
            if (mDragHelper.settleCapturedViewAt(getPaddingLeft() + (open ? -distance : 0), getPaddingTop())) {
                ViewCompat.postOnAnimation(SwipeLayout.this, mSettle);
            }
        }
    }
}
