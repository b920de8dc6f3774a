/*
 * A RecyclerView decoration for vertical lists: a divider under every row but the last, using
 * the theme's android:listDivider (or a thin grey line when the theme has none).
 */
package cn.quatetix.shangdan2.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mHeight;

    public DividerItemDecoration(Context context) {
        // Reads android:listDivider from the context's theme. The drawable is taken out before
        // recycle, because the TypedArray must not be used after it is recycled.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        if (divider == null) {
            divider = new ColorDrawable(0xFFE0E0E0);
        }
        mDivider = divider;
        int h = divider.getIntrinsicHeight();
        // A ColorDrawable (or any theme drawable without a size) reports no positive intrinsic
        // height. The fallback is 1dp rounded to pixels, at least 1 px; for example, density 2.75
        // gives 3 px.
        mHeight = h > 0 ? h : Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin and follows its translationY, so
            // it moves with the row while the row is animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + mHeight);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves mHeight pixels under every row but the last; onDraw paints the divider into
        // exactly that gap.
        outRect.set(0, 0, 0, isLast(parent, view, state) ? 0 : mHeight);
    }

    private boolean isLast(RecyclerView parent, View child, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // A child without an adapter position counts as last, so it gets neither an offset nor a
        // divider. With 5 items, only position 4 is last.
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }
}
