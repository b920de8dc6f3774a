package cn.quatetix.shangdan2.view.sale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 带红色角标的图标: setNotificationNumber(n) 在右上角画一个红圆和数字 n,
 * n 为 0 或负数时不画角标, 超过 99 写 "99+"。老板首页的预警图标 (门店、陈列、库存、赊欠) 用它。
 */
public class NotificationImage extends ImageView {

    private int notificationNumber;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NotificationImage(Context context) {
        this(context, null);
    }

    public NotificationImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setNotificationNumber(int number) {
        this.notificationNumber = number;
        setContentDescription(number > 0 ? String.valueOf(number) : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (notificationNumber <= 0) {
            return;
        }
        String text = notificationNumber > 99 ? "99+" : String.valueOf(notificationNumber);
        float radius = Math.max(textPaint.getTextSize(), textPaint.measureText(text) / 2 + 4);
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
