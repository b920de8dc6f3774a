package cn.quatetix.shangdan2.view.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 一根横条: 从左边画起, 长度为可用宽度的 ratio% (小于 0 按 0, 大于 100 按 100)。
 * HorizontalValueBar 和 HorizontalMultiValueBar 的每一行都用它画条。
 */
class BarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ratio;

    BarView(Context context, int color, float ratio) {
        super(context);
        paint.setColor(color);
        this.ratio = Math.max(0, Math.min(100, ratio));
    }

    float getRatio() {
        return ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = (getWidth() - getPaddingLeft() - getPaddingRight()) * ratio / 100f;
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getHeight() - getPaddingBottom(), paint);
    }
}
