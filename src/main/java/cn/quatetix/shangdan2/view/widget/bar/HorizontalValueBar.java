/*
 * A horizontal bar chart drawn in code: one row per Score, its title on the left, a bar in the
 * score's colour as long as its ratio (percent of the bar area) and the value after the bar.
 * A tap on a row whose score is clickable is reported to the listener while the view is enabled.
 */
package cn.quatetix.shangdan2.view.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HorizontalValueBar extends View {

    public interface OnValueItemClickListener {
        void OnItemClick(int position);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("#,##0.##");
    private final float mDensity;
    private final float mRowHeight;
    private final float mBarHeight;
    /**
     * Never null: the constructor and changeData both replace null with an empty list.
     */
    private ArrayList<Score> mScores;
    private OnValueItemClickListener mListener;
    /** Row under the finger since ACTION_DOWN, -1 if none. */
    private int mPressedRow = -1;

    public HorizontalValueBar(Context context, ArrayList<Score> scores) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mRowHeight = 44 * mDensity;
        mBarHeight = 18 * mDensity;
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(Color.DKGRAY);
        mScores = scores != null ? scores : new ArrayList<Score>();
    }

    public void setOnValueItemClickListener(OnValueItemClickListener listener) {
        mListener = listener;
    }

    /** Replaces the rows and redraws. */
    public void changeData(ArrayList<Score> scores) {
        mScores = scores != null ? scores : new ArrayList<Score>();
        // requestLayout is needed because the row count sets the height in onMeasure; invalidate
        // repaints the new rows.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Each row is a fixed 44dp; for example, 5 rows at density 2 want 440 px plus padding.
        int height = Math.round(mScores.size() * mRowHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float titleWidth = 0;
        for (Score s : mScores) {
            if (s.getTitle() != null) {
                titleWidth = Math.max(titleWidth, mTextPaint.measureText(s.getTitle()));
            }
        }
        float gap = 8 * mDensity;
        float barLeft = left + titleWidth + gap;
        // Room for the value text after a full-length bar.
        float barArea = Math.max(0, right - barLeft - mTextPaint.measureText("-0,000,000.00") - gap);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mScores.size(); i++) {
            Score s = mScores.get(i);
            float top = getPaddingTop() + i * mRowHeight;
            float centerY = top + mRowHeight / 2;
            // Shared by the title and the value text, this baseline centres both on the bar's
            // middle line.
            float baseline = centerY - (fm.ascent + fm.descent) / 2;
            mTextPaint.setColor(Color.DKGRAY);
            if (s.getTitle() != null) {
                canvas.drawText(s.getTitle(), left, baseline, mTextPaint);
            }
            // Out-of-range ratios are clamped: 150 draws a full bar, and -5 draws none.
            float ratio = Math.max(0, Math.min(100, s.getRatio()));
            float barRight = barLeft + barArea * ratio / 100f;
            // The pressed row's bar is drawn in a darker shade of its colour as touch feedback.
            mBarPaint.setColor(i == mPressedRow ? darker(s.getColor()) : s.getColor());
            canvas.drawRect(new RectF(barLeft, centerY - mBarHeight / 2, barRight, centerY + mBarHeight / 2), mBarPaint);
            // "#,##0.##" keeps at most two decimals and groups thousands using the default
            // locale's symbols; 1234.5 prints as "1,234.5" and 1000 as "1,000".
            canvas.drawText(mValueFormat.format(s.getValue()), barRight + gap, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, any pending press is dropped and false is returned, so the gesture goes
        // to the parent.
        if (!isEnabled()) {
            clearPressed();
            return false;
        }
        int row = rowAt(event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a DOWN on a clickable row is consumed. Returning false otherwise means no
                // further events of that gesture reach this view.
                if (row >= 0 && mScores.get(row).isClick()) {
                    mPressedRow = row;
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Leaving the pressed row cancels the press for the rest of the gesture. Coming
                // back does not restore it, since mPressedRow is then -1.
                if (row != mPressedRow) {
                    clearPressed();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPressedRow >= 0 && row == mPressedRow) {
                    // The row is saved before clearPressed resets mPressedRow; the listener runs
                    // after the highlight is removed.
                    int position = mPressedRow;
                    clearPressed();
                    if (mListener != null) {
                        mListener.OnItemClick(position);
                    }
                    return true;
                }
                clearPressed();
                return true;
            default:
                // ACTION_CANCEL and any other action drop the press without a click.
                clearPressed();
                return true;
        }
    }

    private int rowAt(float y) {
        // With no top padding and 88 px rows, y = 200 gives row 2. The separate y check is needed
        // because the int cast truncates toward zero: y = -40 would give row 0.
        int row = (int) ((y - getPaddingTop()) / mRowHeight);
        if (y < getPaddingTop() || row >= mScores.size()) {
            return -1;
        }
        return row;
    }

    private void clearPressed() {
        if (mPressedRow != -1) {
            mPressedRow = -1;
            invalidate();
        }
    }

    private static int darker(int color) {
        // Each colour channel is scaled to 4/5 with integer division (200 becomes 160) while alpha
        // is kept.
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }
}
