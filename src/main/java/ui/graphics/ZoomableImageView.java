/*
 * Image view that shows a drawable fitted and centered and lets the user pan it once zoomed. The
 * displayed matrix is baseMatrix, the fit-center mapping, followed by suppMatrix, the user
 * transform. updateDrawMatrix combines the two, pushes the image back so it is centered or fills
 * the edges, and installs the result. Size and drawable changes post ZoomImageTask to refit or
 * re-clamp. Touch handling keeps the parent from intercepting while zoomed or scaling.
 */
package ui.graphics;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import gestures.GestureCallback;
import scaling.ScaleCallback;

public final class ZoomableImageView extends AppCompatImageView {
    public static final int DEFAULT_MODE = 0;
    /**
     * Id of the pointer being dragged, or −1 when there is none. It is set on ACTION_DOWN and
     * cleared on up or cancel.
     */
    public int activePointerId;
    public final Matrix baseMatrix;
    public final RectF displayRect;
    public final Matrix drawMatrix;
    /**
     * Last position of the dragging pointer. Each move translates by the difference from this
     * point and then updates it.
     */
    public final PointF lastTouch;
    public kotlin.jvm.functions.Function0 onLongPressListener;
    public kotlin.jvm.functions.Function0 onTapListener;
    public final Matrix suppMatrix;
    /**
     * Zoom factor: 1 means fitted, and values above 1.01 count as zoomed for dragging, parent
     * interception and resize handling. Within this class, only fitToCenter writes it.
     */
    public float currentScale = 1.0f;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * True only between an ACTION_DOWN made while zoomed and the next up, cancel or second finger.
     */
    public boolean canDrag;

    public ZoomableImageView(Context context) {
        super(context, null, 0);
        this.baseMatrix = new Matrix();
        this.suppMatrix = new Matrix();
        this.drawMatrix = new Matrix();
        this.lastTouch = new PointF();
        this.displayRect = new RectF();
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleCallback(1, this));
        this.gestureDetector = new GestureDetector(context, new GestureCallback(this, 1));
        this.activePointerId = -1;
        // The MATRIX scale type is required for setImageMatrix to take effect.
        setScaleType(ImageView.ScaleType.MATRIX);
        setClickable(true);
    }

    public static void fitAfterImageChange(ZoomableImageView zoomableImageView) {
        setImageDrawable$lambda$1(zoomableImageView);
    }

    private static final void setImageDrawable$lambda$1(ZoomableImageView this$0) {
        this$0.fitToCenter();
    }

    /**
     * Resets zoom and the user transform first, so they are cleared even when the method returns
     * early. It returns early on a missing drawable, a zero content area or an unknown intrinsic
     * size. In those cases baseMatrix keeps its old value and the displayed matrix is not updated.
     */
    public final void fitToCenter() {
        this.currentScale = 1.0f;
        this.suppMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int paddingLeft = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int paddingTop = (getHeight() - getPaddingTop()) - getPaddingBottom();
        if (paddingLeft <= 0 || paddingTop <= 0) {
            return;
        }
        float intrinsicWidth = drawable.getIntrinsicWidth();
        float intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0.0f || intrinsicHeight <= 0.0f) {
            return;
        }
        Matrix matrix = this.baseMatrix;
        matrix.reset();
        // Scales to fit inside the content area, then centers. A 1000×500 content area and a
        // 2000×2000 image give scale min(0.5, 0.25) = 0.25 and a 500×500 image, with offsets 250
        // and 0 plus the left and top padding.
        float fMin = Math.min(paddingLeft / intrinsicWidth, paddingTop / intrinsicHeight);
        float paddingLeft2 = ((paddingLeft - (intrinsicWidth * fMin)) / 2.0f) + getPaddingLeft();
        float paddingTop2 = ((paddingTop - (intrinsicHeight * fMin)) / 2.0f) + getPaddingTop();
        matrix.postScale(fMin, fMin);
        matrix.postTranslate(paddingLeft2, paddingTop2);
        updateDrawMatrix();
    }

    /**
     * Rebuilds drawMatrix as baseMatrix followed by suppMatrix, maps the drawable's bounds through
     * it, and adds any correction to both matrices so the correction carries into later drags.
     * setImageMatrix still runs when the drawable or content size is missing, using only the
     * uncorrected product.
     */
    public final void updateDrawMatrix() {
        Matrix matrix = this.drawMatrix;
        matrix.set(this.baseMatrix);
        matrix.postConcat(this.suppMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            float paddingLeft = getPaddingLeft();
            float paddingTop = getPaddingTop();
            float width = getWidth() - getPaddingRight();
            float height = getHeight() - getPaddingBottom();
            float f4 = width - paddingLeft;
            float f5 = height - paddingTop;
            if (f4 > 0.0f && f5 > 0.0f) {
                float intrinsicWidth = drawable.getIntrinsicWidth();
                float intrinsicHeight = drawable.getIntrinsicHeight();
                if (intrinsicWidth > 0.0f && intrinsicHeight > 0.0f) {
                    RectF rectF = this.displayRect;
                    rectF.set(0.0f, 0.0f, intrinsicWidth, intrinsicHeight);
                    matrix.mapRect(rectF);
                    float fWidth = rectF.width();
                    float fHeight = rectF.height();
                    // Center the image when it is smaller than the view, otherwise keep its edges inside the view
                    float offsetX;
                    // An image narrower than the content is centered: content width 1000 with a
                    // 600-wide image at left 50 gives (400 / 2) + 0 − 50 = 150, moving it to left
                    // 200. For a wider image, a gap on the left pulls it left, otherwise a gap on
                    // the right pushes it right.
                    if (fWidth <= f4) {
                        offsetX = ((f4 - fWidth) / 2.0f) + paddingLeft - rectF.left;
                    } else {
                        float left = rectF.left;
                        if (left > paddingLeft) {
                            offsetX = paddingLeft - left;
                        } else {
                            float right = rectF.right;
                            offsetX = right < width ? width - right : 0.0f;
                        }
                    }
                    float offsetY;
                    // The same rule applies vertically, against the top and bottom padding.
                    if (fHeight <= f5) {
                        offsetY = ((f5 - fHeight) / 2.0f) + paddingTop - rectF.top;
                    } else {
                        float top = rectF.top;
                        if (top > paddingTop) {
                            offsetY = paddingTop - top;
                        } else {
                            float bottom = rectF.bottom;
                            offsetY = bottom < height ? height - bottom : 0.0f;
                        }
                    }
                    if (offsetX != 0.0f || offsetY != 0.0f) {
                        this.suppMatrix.postTranslate(offsetX, offsetY);
                        matrix.postTranslate(offsetX, offsetY);
                    }
                }
            }
        }
        setImageMatrix(matrix);
    }

    public final kotlin.jvm.functions.Function0 getOnLongPressWhenNotZoomed() {
        return this.onLongPressListener;
    }

    public final kotlin.jvm.functions.Function0 getOnTapWhenNotZoomed() {
        return this.onTapListener;
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        if (this.currentScale <= 1.01f) {
            post(new ZoomImageTask(this, 0));
        } else {
            post(new ZoomImageTask(this, 1));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (getDrawable() == null) {
            return false;
        }
        // Both detectors see every event before the drag logic, so isInProgress below reflects
        // this event.
        this.scaleDetector.onTouchEvent(motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        PointF pointF = this.lastTouch;
        // Masked actions: 0 down, 1 up, 2 move, 3 cancel, 5 second pointer down. Other actions,
        // such as a pointer going up, change no drag state.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        if (actionMasked == 5) {
                            this.canDrag = false;
                        }
                    } else {
                        this.canDrag = false;
                        this.activePointerId = -1;
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } else if (this.canDrag && !this.scaleDetector.isInProgress() && motionEvent.getPointerCount() == 1) {
                    int iFindPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (iFindPointerIndex >= 0) {
                        float x = motionEvent.getX(iFindPointerIndex);
                        float y = motionEvent.getY(iFindPointerIndex);
                        this.suppMatrix.postTranslate(x - pointF.x, y - pointF.y);
                        pointF.set(x, y);
                        updateDrawMatrix();
                    }
                }
            } else {
                this.canDrag = false;
                this.activePointerId = -1;
                ViewParent parent2 = getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            this.activePointerId = motionEvent.getPointerId(0);
            pointF.set(motionEvent.getX(), motionEvent.getY());
            // Drag is armed only when already zoomed past 1.01, so at fit scale a single-finger
            // move never translates the image.
            this.canDrag = this.currentScale > 1.01f;
        }
        boolean zIsInProgress = this.scaleDetector.isInProgress();
        ViewParent parent3 = getParent();
        if (parent3 != null) {
            // Runs after every event. The parent is barred from intercepting while scaling, while
            // zoomed past 1.01 or while several fingers are down, and is allowed back otherwise.
            // At fit scale, a one-finger swipe can therefore go to an enclosing scrolling parent.
            parent3.requestDisallowInterceptTouchEvent(zIsInProgress || this.currentScale > 1.01f || motionEvent.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Glide GIFs are set to loop forever and started if idle.
        com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable ? (com.bumptech.glide.load.resource.gif.GifDrawable) drawable : null;
        if (gifDrawable != null) {
            gifDrawable.setLoopCount(-1);
            if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        }
        // The refit is posted because the new drawable may change the intrinsic size and the view
        // may not be laid out yet.
        post(new ZoomImageTask(this, 2));
    }

    public final void setOnLongPressWhenNotZoomed(kotlin.jvm.functions.Function0 function0) {
        this.onLongPressListener = function0;
    }

    public final void setOnTapWhenNotZoomed(kotlin.jvm.functions.Function0 function0) {
        this.onTapListener = function0;
    }
}
