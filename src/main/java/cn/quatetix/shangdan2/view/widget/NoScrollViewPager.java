/*
 * A ViewPager whose swipe paging is off by default and can be switched on with setPagingEnabled.
 */
package cn.quatetix.shangdan2.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean isPagingEnabled=false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here and from onInterceptTouchEvent means the pager neither consumes nor
        // steals touches, so its pages still receive them.
        return isPagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    public void setPagingEnabled(boolean b) {
        isPagingEnabled = b;
    }
}
