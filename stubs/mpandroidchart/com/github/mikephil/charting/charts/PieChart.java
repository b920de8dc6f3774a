/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (PhilJay's
 * MPAndroidChart, which no package registry serves). A plain View that holds its PieData and
 * draws it simply: one slice per entry in its data set's colour, an optional hole with centre
 * text, slice values and labels, a legend and a description. A tap on a slice highlights it and
 * reports it to the OnChartValueSelectedListener; a tap elsewhere clears the highlight. Dragging
 * turns the pie while rotation is enabled.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends View {

    private PieData mData;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight[] mIndicesToHighlight;

    private boolean mHoleTransparent = false;
    private float mHoleRadiusPercent = 50f;
    private String mDescription = "Description";
    private boolean mDrawYValues = true;
    private boolean mDrawXValues = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawLegend = true;
    private float mRotationAngle = 270f;
    private String mCenterText;
    /** Animation progress, 0..1, of the slices' sweep. */
    private float mPhase = 1f;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
    private final RectF mCircleBox = new RectF();
    private final float mDensity;
    private final int mTouchSlop;

    private float mTouchStartX;
    private float mTouchStartY;
    private float mStartAngle;
    private boolean mMoved;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHolePaint.setColor(Color.WHITE);
        mValuePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(12 * scaled);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(14 * scaled);
        mInfoPaint.setColor(Color.BLACK);
        mInfoPaint.setTextSize(10 * scaled);
    }

    public void setData(PieData data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Highlights the given values; null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void setHoleColorTransparent(boolean enable) {
        mHoleTransparent = enable;
        invalidate();
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc;
        invalidate();
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
        invalidate();
    }

    public void setDrawXValues(boolean enabled) {
        mDrawXValues = enabled;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = normalize(angle);
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setDrawLegend(boolean enabled) {
        mDrawLegend = enabled;
        invalidate();
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    /** Grows the slices from nothing over the longer of the two durations. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // One phase runs from 0 to 1 over the longer of the two durations and scales every slice's
        // sweep. This differs from MPAndroidChart's animateXY, which animates its X and Y phases
        // separately, each over its own duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhase = 0f;
        animator.start();
    }

    private PieDataSet dataSet() {
        return mData == null ? null : mData.getDataSet();
    }

    private boolean isHighlighted(int xIndex) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && h.getXIndex() == xIndex) {
                return true;
            }
        }
        return false;
    }

    private float legendHeight() {
        return mDrawLegend && mData != null ? mInfoPaint.getTextSize() * 2 : 0;
    }

    private void computeCircleBox() {
        float offset = 10 * mDensity;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight();
        float diameter = Math.max(0, Math.min(width, height) - 2 * offset);
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        mCircleBox.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = dataSet();
        computeCircleBox();
        if (set == null || set.getYVals().isEmpty()) {
            mCenterTextPaint.setColor(Color.GRAY);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mCenterTextPaint);
            mCenterTextPaint.setColor(Color.BLACK);
            return;
        }
        List<Entry> entries = set.getYVals();
        float sum = set.getYValueSum();
        float radius = mCircleBox.width() / 2;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        float shift = 6 * mDensity;

        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sum == 0 ? 0 : Math.abs(entries.get(i).getVal()) / sum * 360f * mPhase;
            float drawn = Math.max(0, sweep - set.getSliceSpace() / 2f);
            RectF box = new RectF(mCircleBox);
            if (isHighlighted(entries.get(i).getXIndex())) {
                double mid = Math.toRadians(angle + sweep / 2);
                box.offset((float) (shift * Math.cos(mid)), (float) (shift * Math.sin(mid)));
            }
            mSlicePaint.setColor(set.getColor(i));
            if (holeRadius > 0) {
                // A thick ring stroke leaves the hole empty, so it shows whatever is behind.
                float ringWidth = radius - holeRadius;
                mSlicePaint.setStyle(Paint.Style.STROKE);
                mSlicePaint.setStrokeWidth(ringWidth);
                RectF ring = new RectF(box);
                ring.inset(ringWidth / 2, ringWidth / 2);
                canvas.drawArc(ring, angle + set.getSliceSpace() / 4f, drawn, false, mSlicePaint);
            } else {
                mSlicePaint.setStyle(Paint.Style.FILL);
                canvas.drawArc(box, angle + set.getSliceSpace() / 4f, drawn, true, mSlicePaint);
            }
            angle += sweep;
        }
        if (holeRadius > 0 && !mHoleTransparent) {
            canvas.drawCircle(cx, cy, holeRadius, mHolePaint);
        }

        // Values and labels, in the middle of each slice's ring.
        if (mDrawYValues || mDrawXValues) {
            float labelRadius = holeRadius > 0 ? (radius + holeRadius) / 2 : radius * 0.65f;
            float lineHeight = mValuePaint.getTextSize();
            angle = mRotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float sweep = sum == 0 ? 0 : Math.abs(e.getVal()) / sum * 360f * mPhase;
                double mid = Math.toRadians(angle + sweep / 2);
                float x = (float) (cx + labelRadius * Math.cos(mid));
                float y = (float) (cy + labelRadius * Math.sin(mid));
                String value = mUsePercentValues
                        ? mFormat.format(sum == 0 ? 0 : Math.abs(e.getVal()) / sum * 100f) + " %"
                        : mFormat.format(e.getVal());
                String label = e.getXIndex() >= 0 && e.getXIndex() < mData.getXVals().size()
                        ? mData.getXVals().get(e.getXIndex()) : "";
                if (mDrawYValues && mDrawXValues) {
                    canvas.drawText(value, x, y, mValuePaint);
                    canvas.drawText(label, x, y + lineHeight, mValuePaint);
                } else if (mDrawYValues) {
                    canvas.drawText(value, x, y + lineHeight / 2, mValuePaint);
                } else {
                    canvas.drawText(label, x, y + lineHeight / 2, mValuePaint);
                }
                angle += sweep;
            }
        }

        if (mDrawCenterText && mCenterText != null && holeRadius > 0) {
            Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
            canvas.drawText(mCenterText, cx, cy - (fm.ascent + fm.descent) / 2, mCenterTextPaint);
        }

        // The legend is drawn as a single row of colour squares and labels along the bottom-left,
        // and it does not wrap. This differs from MPAndroidChart, whose legend is a Legend object
        // with its own position and form settings.
        if (mDrawLegend) {
            float size = mInfoPaint.getTextSize();
            float x = getPaddingLeft() + 5 * mDensity;
            float y = getHeight() - getPaddingBottom() - size / 2;
            for (int i = 0; i < entries.size(); i++) {
                int xIndex = entries.get(i).getXIndex();
                String label = xIndex >= 0 && xIndex < mData.getXVals().size() ? mData.getXVals().get(xIndex) : "";
                mSlicePaint.setStyle(Paint.Style.FILL);
                mSlicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - size, x + size, y, mSlicePaint);
                x += size * 1.4f;
                canvas.drawText(label, x, y, mInfoPaint);
                x += mInfoPaint.measureText(label) + size;
            }
        }

        if (mDescription != null && mDescription.length() > 0) {
            float w = mInfoPaint.measureText(mDescription);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - w - 5 * mDensity,
                    getHeight() - getPaddingBottom() - legendHeight() - 5 * mDensity, mInfoPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataSet() == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = x;
                mTouchStartY = y;
                mMoved = false;
                mStartAngle = angleOf(x, y) - mRotationAngle;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.hypot(x - mTouchStartX, y - mTouchStartY) > mTouchSlop) {
                    mMoved = true;
                    if (getParent() != null && mRotationEnabled) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mMoved && mRotationEnabled) {
                    setRotationAngle(angleOf(x, y) - mStartAngle);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    onTap(x, y);
                }
                return true;
            default:
                return true;
        }
    }

    /** Selects the slice under a tap, or clears the selection when the tap hits none or the same one. */
    private void onTap(float x, float y) {
        int index = sliceAt(x, y);
        PieDataSet set = dataSet();
        if (index < 0 || isHighlighted(set.getYVals().get(index).getXIndex())) {
            highlightValues(null);
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
            return;
        }
        Entry e = set.getYVals().get(index);
        highlightValues(new Highlight[]{new Highlight(e.getXIndex(), 0)});
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(e, 0);
        }
    }

    /** Index in the data set of the slice at the point, or -1. */
    private int sliceAt(float x, float y) {
        computeCircleBox();
        PieDataSet set = dataSet();
        float radius = mCircleBox.width() / 2;
        double distance = Math.hypot(x - mCircleBox.centerX(), y - mCircleBox.centerY());
        float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
        float sum = set.getYValueSum();
        if (distance > radius || distance < holeRadius || sum == 0) {
            return -1;
        }
        float angle = normalize(angleOf(x, y) - mRotationAngle);
        float start = 0;
        List<Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size(); i++) {
            start += Math.abs(entries.get(i).getVal()) / sum * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    /** Angle of a point around the pie's centre, in degrees clockwise from 3 o'clock. */
    private float angleOf(float x, float y) {
        double deg = Math.toDegrees(Math.atan2(y - mCircleBox.centerY(), x - mCircleBox.centerX()));
        return normalize((float) deg);
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }
}
