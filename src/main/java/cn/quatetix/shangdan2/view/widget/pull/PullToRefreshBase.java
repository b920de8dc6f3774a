/*
 * A vertical container that wraps one scrolling view (getRefreshableView) between a header and a
 * footer indicator. Dragging down while the view is at its top, or up while it is at its bottom,
 * reveals the indicator; releasing it past the indicator's height starts a refresh and calls the
 * listener with the mode that was pulled: 1 pull-down (reload), 2 pull-up (load more). setMode
 * takes 1, 2 or 3 (both, the default). The caller ends a refresh with onRefreshComplete.
 */
package cn.quatetix.shangdan2.view.widget.pull;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Called when a refresh starts, by a pull or by setRefreshing. mode is 1 for pull-down and 2
     * for pull-up.
     */
    public interface OnRefreshListener {
        void onRefresh(int mode);
    }

    private static final int MODE_PULL_DOWN = 0x1;
    private static final int MODE_PULL_UP = 0x2;
    private static final int MODE_BOTH = MODE_PULL_DOWN | MODE_PULL_UP;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    /** The finger moves this many pixels for each pixel the content moves. */
    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_MS = 250;

    private final T mRefreshableView;
    private final IndicatorLayout mHeaderLayout;
    private final IndicatorLayout mFooterLayout;
    private final int mIndicatorHeight;
    private final int mTouchSlop;

    private int mMode = MODE_BOTH;
    /** The mode of the pull or refresh in progress (1 or 2). */
    private int mCurrentMode = MODE_PULL_DOWN;
    private int mState = STATE_RESET;

    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;
    private boolean mIsBeingDragged;

    private OnRefreshListener mOnRefreshListener;
    private SmoothScrollRunnable mCurrentSmoothScroll;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());

        mHeaderLayout = new IndicatorLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        mFooterLayout = new IndicatorLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        mRefreshableView = createRefreshableView(context);

        addView(mHeaderLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIndicatorHeight));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIndicatorHeight));
        // The negative padding keeps header and footer just outside the visible area; scrolling
        // this container reveals them.
        setPadding(0, -mIndicatorHeight, 0, -mIndicatorHeight);
        updateIndicatorVisibility();
    }

    /** Creates the wrapped scrolling view. */
    protected abstract T createRefreshableView(Context context);

    /** Whether the wrapped view shows its first row at the very top, so a pull-down may start. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the wrapped view shows its last row at the very bottom, so a pull-up may start. */
    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /** 1: pull-down only, 2: pull-up only, 3: both. */
    public final void setMode(int mode) {
        mMode = mode & MODE_BOTH;
        updateIndicatorVisibility();
    }

    /** Switches pull-up (load more) on or off, keeping pull-down as it is. */
    public final void setPullUpReFreshAble(boolean enable) {
        setMode(enable ? (mMode | MODE_PULL_UP) : (mMode & ~MODE_PULL_UP));
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /** Shows the pull-down indicator as refreshing and calls the listener with mode 1. */
    public final void setRefreshing() {
        setRefreshing(MODE_PULL_DOWN);
    }

    /**
     * Shows the indicator of the given mode (1 header, 2 footer) as refreshing and calls the
     * listener with that mode.
     */
    public final void setRefreshing(int mode) {
        mIsBeingDragged = false;
        startRefreshing(mode == MODE_PULL_UP ? MODE_PULL_UP : MODE_PULL_DOWN);
    }

    /** Ends the refresh in progress: the indicator goes back to its idle text and hides. */
    public final void onRefreshComplete() {
        if (mState != STATE_RESET) {
            mState = STATE_RESET;
            mIsBeingDragged = false;
            mHeaderLayout.showState(STATE_RESET);
            mFooterLayout.showState(STATE_RESET);
            smoothScrollTo(0);
        }
    }

    private void startRefreshing(int mode) {
        mCurrentMode = mode;
        mState = STATE_REFRESHING;
        currentIndicator().showState(STATE_REFRESHING);
        smoothScrollTo(mode == MODE_PULL_DOWN ? -mIndicatorHeight : mIndicatorHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(mode);
        }
    }

    private IndicatorLayout currentIndicator() {
        return mCurrentMode == MODE_PULL_UP ? mFooterLayout : mHeaderLayout;
    }

    private void updateIndicatorVisibility() {
        mHeaderLayout.setVisibility((mMode & MODE_PULL_DOWN) != 0 ? View.VISIBLE : View.INVISIBLE);
        mFooterLayout.setVisibility((mMode & MODE_PULL_UP) != 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == 0 || mState == STATE_REFRESHING) {
            return false;
        }
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = event.getX();
                mLastMotionY = mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == 0 || mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = event.getX();
                mLastMotionY = mInitialMotionY = event.getY();
                mIsBeingDragged = false;
                return isReadyForPullDown() || isReadyForPullUp();
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    // The touch landed on this container itself (not on the wrapped view).
                    checkStartDrag(event);
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == STATE_RELEASE_TO_REFRESH) {
                        startRefreshing(mCurrentMode);
                    } else {
                        mState = STATE_RESET;
                        currentIndicator().showState(STATE_RESET);
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Starts a pull once the finger has moved past the touch slop, mostly vertically, towards an
     * enabled indicator whose end of the wrapped view is showing.
     */
    private void checkStartDrag(MotionEvent event) {
        final float y = event.getY();
        final float dy = y - mLastMotionY;
        final float dx = event.getX() - mLastMotionX;
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && (mMode & MODE_PULL_DOWN) != 0 && isReadyForPullDown()) {
                mCurrentMode = MODE_PULL_DOWN;
                mIsBeingDragged = true;
            } else if (dy < 0 && (mMode & MODE_PULL_UP) != 0 && isReadyForPullUp()) {
                mCurrentMode = MODE_PULL_UP;
                mIsBeingDragged = true;
            }
            if (mIsBeingDragged) {
                mLastMotionY = y;
                mInitialMotionY = y;
            }
        }
    }

    /** Moves the content with the finger and flips the indicator text at the release point. */
    private void pullEvent() {
        final int newScrollY;
        if (mCurrentMode == MODE_PULL_UP) {
            newScrollY = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        } else {
            newScrollY = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
        }
        scrollTo(0, newScrollY);
        if (newScrollY != 0) {
            int newState = Math.abs(newScrollY) >= mIndicatorHeight
                    ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
            if (newState != mState) {
                mState = newState;
                currentIndicator().showState(newState);
            }
        } else if (mState == STATE_RELEASE_TO_REFRESH) {
            mState = STATE_PULL_TO_REFRESH;
            currentIndicator().showState(STATE_PULL_TO_REFRESH);
        }
    }

    private void smoothScrollTo(int y) {
        if (mCurrentSmoothScroll != null) {
            mCurrentSmoothScroll.stop();
        }
        if (getScrollY() != y) {
            mCurrentSmoothScroll = new SmoothScrollRunnable(getScrollY(), y);
            post(mCurrentSmoothScroll);
        }
    }

    /** Scrolls this container from one y to another over SMOOTH_SCROLL_MS, one frame a post. */
    private final class SmoothScrollRunnable implements Runnable {
        private final Interpolator mInterpolator = new DecelerateInterpolator();
        private final int mFromY;
        private final int mToY;
        private long mStartTime = -1;
        private boolean mContinue = true;

        SmoothScrollRunnable(int fromY, int toY) {
            mFromY = fromY;
            mToY = toY;
        }

        @Override
        public void run() {
            if (!mContinue) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            if (mStartTime == -1) {
                mStartTime = now;
            }
            float fraction = Math.min(1f, (now - mStartTime) / (float) SMOOTH_SCROLL_MS);
            int y = mFromY + Math.round((mToY - mFromY) * mInterpolator.getInterpolation(fraction));
            scrollTo(0, y);
            if (fraction < 1f) {
                postDelayed(this, 16);
            }
        }

        void stop() {
            mContinue = false;
            removeCallbacks(this);
        }
    }

    /** Header or footer: a small spinner beside a line of text, drawn without resources. */
    private static final class IndicatorLayout extends LinearLayout {
        private final ProgressBar mProgress;
        private final TextView mText;
        private final String mPullLabel;
        private final String mReleaseLabel;
        private final String mRefreshingLabel;

        IndicatorLayout(Context context, String pullLabel, String releaseLabel, String refreshingLabel) {
            super(context);
            mPullLabel = pullLabel;
            mReleaseLabel = releaseLabel;
            mRefreshingLabel = refreshingLabel;
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(View.GONE);
            addView(mProgress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mText = new TextView(context);
            mText.setTextColor(Color.GRAY);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mText.setPadding((int) (8 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
            addView(mText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            showState(STATE_RESET);
        }

        void showState(int state) {
            mProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
            if (state == STATE_REFRESHING) {
                mText.setText(mRefreshingLabel);
            } else if (state == STATE_RELEASE_TO_REFRESH) {
                mText.setText(mReleaseLabel);
            } else {
                mText.setText(mPullLabel);
            }
        }
    }
}
