// Stand-in for PanoramaImageView (no registry here serves it): a centre-cropped image that slides with the gyroscope.
package com.gjiazhe.panoramaimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its image centre-cropped; the part cut off on the long side is revealed by sliding the
 * image by progress * (cut-off half), progress in [-1, 1] coming from a GyroscopeObserver.
 */
public class PanoramaImageView extends ImageView {

    public interface OnPanoramaScrollListener {
        void onScrolled(PanoramaImageView view, float offsetProgress);
    }

    private OnPanoramaScrollListener onPanoramaScrollListener;
    private float offsetX;
    private float offsetY;

    public PanoramaImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * The panorama attributes in attrs are not read here; the real view takes panorama mode,
     * scrollbar display and inverted scrolling from them.
     */
    public PanoramaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public PanoramaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setGyroscopeObserver(GyroscopeObserver observer) {
        if (observer != null) observer.addPanoramaImageView(this);
    }

    public void setOnPanoramaScrollListener(OnPanoramaScrollListener listener) {
        this.onPanoramaScrollListener = listener;
    }

    void updateProgress(float horizontal, float vertical) {
        offsetX = 0;
        offsetY = 0;
        float progress = 0;
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float imageWidth = drawable.getIntrinsicWidth();
            float imageHeight = drawable.getIntrinsicHeight();
            float scale = Math.max(viewWidth / imageWidth, viewHeight / imageHeight);
            float spareX = (imageWidth * scale - viewWidth) / 2f;
            float spareY = (imageHeight * scale - viewHeight) / 2f;
            if (spareX >= spareY) {
                progress = horizontal;
                offsetX = progress * spareX;
            } else {
                progress = vertical;
                offsetY = progress * spareY;
            }
        }
        invalidate();
        if (onPanoramaScrollListener != null) onPanoramaScrollListener.onScrolled(this, progress);
    }

    /**
     * Only the shifted image is drawn; the real view can also paint a scrollbar showing the
     * progress.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        super.onDraw(canvas);
        canvas.restore();
    }
}
