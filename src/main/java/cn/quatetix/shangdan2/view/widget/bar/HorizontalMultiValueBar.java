/*
 * A grouped horizontal bar chart drawn in code: one group per Score2, its title on the left and
 * one thin bar per value, stacked under each other, each in its colour, as long as its ratio
 * (percent of the bar area), with the value printed after it.
 */
package cn.quatetix.shangdan2.view.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

public class HorizontalMultiValueBar extends View {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final float mBarHeight;
    private final float mBarGap;
    private final float mGroupGap;
    /**
     * A null list becomes an empty one. The given list is kept, not copied, so later edits to it
     * show up at the next measure and draw.
     */
    private final ArrayList<Score2> mScores;

    public HorizontalMultiValueBar(Context context, ArrayList<Score2> scores) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        mBarHeight = 14 * mDensity;
        mBarGap = 3 * mDensity;
        mGroupGap = 14 * mDensity;
        mTextPaint.setTextSize(14 * scaled);
        mTextPaint.setColor(Color.DKGRAY);
        mValuePaint.setTextSize(11 * scaled);
        mValuePaint.setColor(Color.GRAY);
        mScores = scores != null ? scores : new ArrayList<Score2>();
    }

    private int barCount(Score2 s) {
        // The number of bars comes from the value array alone; the ratio and colour arrays are
        // read at the same indexes.
        return s.getValue() == null ? 0 : s.getValue().length;
    }

    private float groupHeight(Score2 s) {
        // A group with no values still takes one bar's height, so its title has room. With 3
        // values the group is 3*14 + 2*3 = 48dp tall.
        int n = Math.max(1, barCount(s));
        return n * mBarHeight + (n - 1) * mBarGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height is padding, a leading gap, and each group followed by a gap. Groups of 3 and
        // 1 bars give 14 + (48+14) + (14+14) = 104dp plus padding.
        float height = getPaddingTop() + getPaddingBottom() + mGroupGap;
        for (Score2 s : mScores) {
            height += groupHeight(s) + mGroupGap;
        }
        // resolveSize clamps the wanted height to the parent's AT_MOST limit or replaces it with
        // an EXACTLY size.
        setMeasuredDimension(width, resolveSize(Math.round(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + 8 * mDensity;
        float right = getWidth() - getPaddingRight() - 8 * mDensity;
        float titleWidth = 0;
        for (Score2 s : mScores) {
            if (s.getTitle() != null) {
                // Every title is measured first so all bars in all groups start at the same x,
                // right of the widest title.
                titleWidth = Math.max(titleWidth, mTextPaint.measureText(s.getTitle()));
            }
        }
        float gap = 8 * mDensity;
        float barLeft = left + titleWidth + gap;
        // Room is kept after the bars for a value as wide as "-00,000,000" plus a gap, so a
        // full-length bar still has its label on screen. A narrow view gets a zero-width area.
        float barArea = Math.max(0, right - barLeft - mValuePaint.measureText("-00,000,000") - gap);
        Paint.FontMetrics tfm = mTextPaint.getFontMetrics();
        Paint.FontMetrics vfm = mValuePaint.getFontMetrics();
        float top = getPaddingTop() + mGroupGap;
        for (Score2 s : mScores) {
            float h = groupHeight(s);
            if (s.getTitle() != null) {
                // The title is vertically centred on the whole group, not on its first bar.
                canvas.drawText(s.getTitle(), left, top + h / 2 - (tfm.ascent + tfm.descent) / 2, mTextPaint);
            }
            int n = barCount(s);
            for (int j = 0; j < n; j++) {
                float barTop = top + j * (mBarHeight + mBarGap);
                // A missing or too-short ratio array gives this bar ratio 0: no visible bar, but
                // its value is still printed. Ratios are clamped to 0..100.
                float ratio = s.getRatio() != null && j < s.getRatio().length ? s.getRatio()[j] : 0;
                ratio = Math.max(0, Math.min(100, ratio));
                int color = s.getColor() != null && s.getColor().length > 0
                        ? s.getColor()[j % s.getColor().length] : Color.GRAY;
                // The ratio is a percent of the bar area; for example, a 200 px area and ratio 45
                // put the bar's end 90 px right of barLeft.
                float barRight = barLeft + barArea * ratio / 100f;
                mBarPaint.setColor(color);
                canvas.drawRect(barLeft, barTop, barRight, barTop + mBarHeight, mBarPaint);
                // The value is printed one gap right of where the bar ends, vertically centred on
                // the bar.
                canvas.drawText(String.valueOf(s.getValue()[j]), barRight + gap,
                        barTop + mBarHeight / 2 - (vfm.ascent + vfm.descent) / 2, mValuePaint);
            }
            top += h + mGroupGap;
        }
    }
}
