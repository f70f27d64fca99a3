/*
 * Image view that draws its drawable through a matrix so that it can be fitted, zoomed and panned.
 * baseMatrix fits the drawable into the padded area, zoomMatrix collects the user's zoom and pan,
 * and applyMatrix combines the two into drawMatrix, shifting the result so the image stays centred
 * or reaches the edges. Each touch event goes to a scale detector and a gesture detector first;
 * onTouchEvent itself handles single-finger panning and tells the parent when it must not
 * intercept. Drawable and size changes post ZoomTask runs, so the matrix work happens after the
 * triggering call returns.
 */
package app.ui.widget;

import kotlin.jvm.functions.Function0;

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

    public final Matrix baseMatrix;

    public final Matrix zoomMatrix;

    public final Matrix drawMatrix;
    public final PointF lastTouch;
    /**
     * Reused by applyMatrix to map the drawable bounds, so no rectangle is allocated per update.
     */
    public final RectF tempRect;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public Function0 onTapWhenNotZoomed;

    /**
     * 1.0 means not zoomed; the code treats any value above 1.01 as zoomed when deciding on
     * panning, parent interception and resize handling.
     */
    public float currentScale;

    public boolean dragging;

    /**
     * Holds -1 while no pointer is tracked.
     */
    public int activePointerId;

    public ZoomableImageView(Context context) {
        super(context, null, 0);
        this.baseMatrix = new Matrix();
        this.zoomMatrix = new Matrix();
        this.drawMatrix = new Matrix();
        this.lastTouch = new PointF();
        this.tempRect = new RectF();
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleCallback(2, this));
        this.gestureDetector = new GestureDetector(context, new GestureCallback(this, 2));
        this.currentScale = 1.0f;
        this.activePointerId = -1;
        ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;
        // The MATRIX scale type is needed for setImageMatrix to affect drawing.
        setScaleType(scaleType);
        setClickable(true);
    }

    public static void resetAfterDrawableChange(ZoomableImageView view) {
        view.resetZoom();
    }

    /** Fits the drawable into the padded view area and clears any zoom. */
    public final void resetZoom() {
        // The zoom is cleared even when an early return below skips the refit, which leaves
        // baseMatrix as it was after the last successful fit.
        this.currentScale = 1.0f;
        this.zoomMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int height = (getHeight() - getPaddingTop()) - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float intrinsicWidth = drawable.getIntrinsicWidth();
        float intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0.0f || intrinsicHeight <= 0.0f) {
            return;
        }
        Matrix matrix = this.baseMatrix;
        matrix.reset();
        // Example: a 1000 x 500 content area and a 200 x 200 drawable give scale min(5, 2.5) =
        // 2.5, a 500 x 500 image and offsets of 250 left and 0 top inside the padding.
        float fMin = Math.min(width / intrinsicWidth, height / intrinsicHeight);
        float fPaddingLeft = getPaddingLeft() + ((width - (intrinsicWidth * fMin)) / 2.0f);
        float fPaddingTop = getPaddingTop() + ((height - (intrinsicHeight * fMin)) / 2.0f);
        matrix.postScale(fMin, fMin);
        matrix.postTranslate(fPaddingLeft, fPaddingTop);
        applyMatrix();
    }

    public final Function0 getOnTapWhenNotZoomed() {
        return this.onTapWhenNotZoomed;
    }

    /** Combines base and zoom matrices, keeping the image centred or edge-aligned. */
    public final void applyMatrix() {
        Matrix matrix = this.drawMatrix;
        // The base comes first and the zoom second, so zoom and pan act in view coordinates on the
        // already fitted image.
        matrix.set(this.baseMatrix);
        matrix.postConcat(this.zoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            float paddingLeft = getPaddingLeft();
            float fPaddingTop = getPaddingTop();
            // width and height hold the right and bottom edges of the content area; f and f2 hold
            // its size.
            float width = getWidth() - getPaddingRight();
            float height = getHeight() - getPaddingBottom();
            float f = width - paddingLeft;
            float f2 = height - fPaddingTop;
            if (f > 0.0f && f2 > 0.0f) {
                float intrinsicWidth = drawable.getIntrinsicWidth();
                float intrinsicHeight = drawable.getIntrinsicHeight();
                if (intrinsicWidth > 0.0f && intrinsicHeight > 0.0f) {
                    RectF rectF = this.tempRect;
                    rectF.set(0.0f, 0.0f, intrinsicWidth, intrinsicHeight);
                    matrix.mapRect(rectF);
                    float fWidth = rectF.width();
                    float fHeight = rectF.height();
                    float f3 = 0.0f;
                    // A narrower image is centred; a wider one with a gap on the left moves left,
                    // and one with a gap on the right moves right. Example: an image 800 wide in a
                    // 1000-wide area with left padding 0 and rect.left 50 gives 100 + 0 - 50 = 50.
                    float f4 = fWidth <= f ? ((f - fWidth) / 2.0f) + paddingLeft - rectF.left : rectF.left > paddingLeft ? paddingLeft - rectF.left : rectF.right < width ? width - rectF.right : 0.0f;
                    if (fHeight <= f2) {
                        f3 = ((f2 - fHeight) / 2.0f) + fPaddingTop - rectF.top;
                    } else if (rectF.top > fPaddingTop) {
                        f3 = fPaddingTop - rectF.top;
                    } else if (rectF.bottom < height) {
                        f3 = height - rectF.bottom;
                    }
                    if (f4 != 0.0f || f3 != 0.0f) {
                        Matrix matrix2 = this.zoomMatrix;
                        // The shift also goes into zoomMatrix, so it stays in place for the next
                        // pan or zoom.
                        matrix2.postTranslate(f4, f3);
                        matrix.postTranslate(f4, f3);
                    }
                }
            }
        }
        setImageMatrix(matrix);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // When not zoomed, the fit is redone for the new size; when zoomed, only the edge
        // corrections are reapplied, so the zoom stays relative to the old fit.
        post(this.currentScale <= 1.01f ? new ZoomTask(this, 1) : new ZoomTask(this, 2));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean disallowIntercept = false;
        if (getDrawable() == null) {
            // Without a drawable, the event is not consumed and passes on.
            return false;
        }
        ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
        scaleGestureDetector.onTouchEvent(motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        PointF pointF = this.lastTouch;
        // The action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel, 5 another pointer
        // down.
        if (actionMasked != 0) {
            if (actionMasked == 2) {
                // Single-finger pan while zoomed in.
                if (this.dragging && !scaleGestureDetector.isInProgress() && motionEvent.getPointerCount() == 1) {
                    // A negative index means the tracked pointer is not in this event, so the move
                    // is skipped.
                    int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (pointerIndex >= 0) {
                        float x = motionEvent.getX(pointerIndex);
                        float y = motionEvent.getY(pointerIndex);
                        this.zoomMatrix.postTranslate(x - pointF.x, y - pointF.y);
                        pointF.set(x, y);
                        applyMatrix();
                    }
                }
            } else if (actionMasked == 1 || actionMasked == 3) {
                this.dragging = false;
                this.activePointerId = -1;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            } else if (actionMasked == 5) {
                // A second finger stops the drag, and panning does not resume until the next down
                // event.
                this.dragging = false;
            }
        } else {
            this.activePointerId = motionEvent.getPointerId(0);
            pointF.set(motionEvent.getX(), motionEvent.getY());
            this.dragging = this.currentScale > 1.01f;
        }
        // The parent may intercept only when no scale gesture is in progress, the image is not
        // zoomed and a single finger is down.
        if (scaleGestureDetector.isInProgress() || this.currentScale > 1.01f || motionEvent.getPointerCount() > 1) {
            disallowIntercept = true;
        }
        ViewParent parent2 = getParent();
        if (parent2 != null) {
            parent2.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        // The event is always consumed when a drawable exists, so the rest of the gesture keeps
        // arriving here.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Posted so that resetZoom runs, through action 0, after this call returns.
        post(new ZoomTask(this, 0));
    }

    public final void setOnTapWhenNotZoomed(Function0 onTapWhenNotZoomed) {
        this.onTapWhenNotZoomed = onTapWhenNotZoomed;
    }
}
