/*
 * An ImageView whose photo can be zoomed and panned (see PhotoViewAttacher), for full-screen
 * photo pages. Images are set the usual ways (setImageBitmap, Picasso's into, ...).
 */
package cn.quatetix.shangdan2.view.widget.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
        mAttacher.update();
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can set a drawable from XML attributes before mAttacher is
        // assigned, so null is possible here; afterwards each new image is refitted centred and
        // any zoom is dropped.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size minus padding, so a resize refits the image and
        // resets the zoom to 1x.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouch returns false while no drawable is set, so taps then fall through to ImageView's
        // own handling.
        if (mAttacher != null && mAttacher.onTouch(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
