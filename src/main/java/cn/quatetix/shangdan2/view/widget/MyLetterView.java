/*
 * The A-Z (and "#") index strip beside a contact list. Touching or sliding over it reports the
 * letter under the finger to the listener and shows that letter in the overlay TextView given by
 * setTextView; the overlay hides again when the finger lifts.
 */
package cn.quatetix.shangdan2.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class MyLetterView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * The array length (27) drives both the cell height in onDraw and the touch-to-index mapping
     * in onTouchEvent, so drawing and touching stay aligned.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextView;
    /** Index of the letter under the finger, -1 when not touched. */
    private int mChoose = -1;

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /** The overlay that shows the touched letter large, usually centred over the list. */
    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // The padded content height is split into equal cells; for example, 540 px gives 20 px per
        // letter.
        float cellHeight = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // fm.top is negative and fm.bottom positive, so this offset centres the font's full line
        // box inside one cell; adding it to the cell's top gives the baseline.
        float baselineOffset = (cellHeight - fm.bottom - fm.top) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            // Only the letter under the finger is blue and bold; all others are grey.
            mPaint.setColor(i == mChoose ? 0xFF3399FF : Color.GRAY);
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + cellHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int index = height <= 0 ? 0
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // The view keeps receiving moves after the finger slides past its ends, so the index is
        // clamped: above the strip gives "A", below it gives "#".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the selection, removes the tint and hides the
                // overlay, but does not notify the listener.
                mChoose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (mTextView != null) {
                    mTextView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            // DOWN, MOVE and every other action tint the strip. The listener and overlay are
            // updated only when the index changes, so sliding within one cell reports the letter
            // once.
            default:
                setBackgroundColor(0x22000000);
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextView != null) {
                        mTextView.setText(LETTERS[index]);
                        mTextView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always consuming the event, including DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
