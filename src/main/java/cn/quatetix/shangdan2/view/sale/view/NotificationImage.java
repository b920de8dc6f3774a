/*
 * An icon with a notification badge: setNotificationNumber puts the count in a red circle at
 * the top right corner ("99+" above 99); zero or less shows no badge.
 */
package cn.quatetix.shangdan2.view.sale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NotificationImage extends ImageView {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBadgeHeight;
    private int mNumber;

    public NotificationImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Badge height is 16dp in pixels. It also serves as the minimum badge width and, halved,
        // as the corner radius, so a short count draws as a full circle.
        mBadgeHeight = 16 * density;
        mBadgePaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setFakeBoldText(true);
    }

    public void setNotificationNumber(int number) {
        // Redraws only when the count really changes, so repeated calls with the same number do
        // not trigger a redraw.
        if (mNumber != number) {
            mNumber = number;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNumber <= 0) {
            return;
        }
        String text = mNumber > 99 ? "99+" : String.valueOf(mNumber);
        // The width is the text width plus half the badge height of padding, but never less than
        // the height. A one-digit count stays a circle; "99+" stretches it into a pill that grows
        // leftwards.
        float width = Math.max(mBadgeHeight, mTextPaint.measureText(text) + mBadgeHeight / 2);
        // The badge is anchored to the view's own top right corner, whatever the image's scale or
        // bounds.
        float right = getWidth();
        RectF badge = new RectF(right - width, 0, right, mBadgeHeight);
        float radius = mBadgeHeight / 2;
        canvas.drawRoundRect(badge, radius, radius, mBadgePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean from the centre
        // places the baseline where the glyphs sit vertically centred in the badge.
        canvas.drawText(text, badge.centerX(), badge.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
