/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, PhilJay), which no Maven registry
 * serves in the version this app uses. Only the members the app calls, with plain behaviour.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

/**
 * A pie chart view: draws one wedge per entry (angle by its share of the sum, colour from the data
 * set), an optional hole, the x labels and values, and a centre text. A tap on a wedge selects it
 * and tells the listener; a tap elsewhere selects nothing. Animation and rotation settings are kept
 * but the chart is drawn at once.
 */
public class PieChart extends View {
    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean holeTransparent;
    private float holeRadiusPercent = 50f;
    private String description = "";
    private boolean drawYValues = true;
    private boolean drawXValues = true;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private boolean drawLegend = true;
    private String centerText = "";
    private Highlight[] highlights;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHoleColorTransparent(boolean enable) {
        holeTransparent = enable;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setDescription(String desc) {
        description = desc == null ? "" : desc;
    }

    public void setDrawYValues(boolean enabled) {
        drawYValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawXValues(boolean enabled) {
        drawXValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawLegend(boolean enabled) {
        drawLegend = enabled;
    }

    /** Kept for the real library's signature; the stand-in draws the final state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public String getCenterText() {
        return centerText;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs;
        invalidate();
    }

    /** Start angle of each wedge, clockwise from rotationAngle; the last element closes at 360. */
    private float[] angles() {
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        float sum = set.getYValueSum();
        float[] a = new float[entries.size() + 1];
        for (int i = 0; i < entries.size(); i++) {
            a[i + 1] = a[i] + (sum == 0 ? 0 : Math.abs(entries.get(i).getVal()) * 360f / sum);
        }
        return a;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f * 0.9f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        PieDataSet set = data.getDataSet();
        float[] a = angles();
        float space = set.getSliceSpace();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i + 1 < a.length; i++) {
            paint.setColor(set.getColor(i));
            float sweep = a[i + 1] - a[i];
            canvas.drawArc(oval, rotationAngle + a[i] + space / 2, Math.max(0, sweep - space), true, paint);
        }
        if (drawHole) {
            paint.setColor(holeTransparent ? Color.TRANSPARENT : Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadiusPercent / 100f, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 8f);
        float sum = set.getYValueSum();
        for (int i = 0; i + 1 < a.length; i++) {
            double mid = Math.toRadians(rotationAngle + (a[i] + a[i + 1]) / 2);
            float tx = cx + (float) (Math.cos(mid) * r * 0.75f);
            float ty = cy + (float) (Math.sin(mid) * r * 0.75f);
            Entry e = set.getYVals().get(i);
            if (drawXValues && e.getXIndex() < data.getXVals().size()) {
                canvas.drawText(data.getXVals().get(e.getXIndex()), tx, ty, paint);
            }
            if (drawYValues) {
                String v = usePercentValues && sum != 0 ? String.format("%.1f%%", e.getVal() * 100 / sum) : String.format("%.1f", e.getVal());
                canvas.drawText(v, tx, ty + paint.getTextSize(), paint);
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            canvas.drawText(centerText, cx, cy, paint);
        }
        if (description.length() > 0) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - 4, getHeight() - 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null || data.getDataSet() == null) {
            return true;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        double dist = Math.sqrt(dx * dx + dy * dy);
        int index = -1;
        if (dist <= r && (!drawHole || dist >= r * holeRadiusPercent / 100f)) {
            double angle = Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
            angle = ((angle % 360) + 360) % 360;
            float[] a = angles();
            for (int i = 0; i + 1 < a.length; i++) {
                if (angle >= a[i] && angle < a[i + 1]) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0) {
            highlights = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlights = new Highlight[]{new Highlight(index, 0)};
            if (listener != null) {
                listener.onValueSelected(data.getDataSet().getYVals().get(index), 0);
            }
        }
        invalidate();
        return true;
    }
}
