package gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import ui.graphics.ZoomableImageView;

/**
 * Tap listener of a zoomable image view (kind 1: ui.graphics.ZoomableImageView, kind 2: app.ui.widget's): a tap or long
 * press at fit scale goes to the view's callbacks; a double tap zooms to 2x at the tap point, or
 * back to fit when zoomed.
 */
public final class GestureCallback extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int kind;

    public GestureCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.kind == 2) {
            app.ui.widget.ZoomableImageView zoomView = (app.ui.widget.ZoomableImageView) this.target;
            if (zoomView.currentScale <= 1.01f && zoomView.onTapWhenNotZoomed != null) {
                zoomView.onTapWhenNotZoomed.invoke();
            }
            return true;
        }
        ZoomableImageView view = (ZoomableImageView) this.target;
        if (view.currentScale <= 1.01f && view.onTapListener != null) {
            view.onTapListener.invoke();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (this.kind == 2) {
            return;
        }
        ZoomableImageView view = (ZoomableImageView) this.target;
        if (view.currentScale <= 1.01f && view.onLongPressListener != null) {
            view.onLongPressListener.invoke();
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (this.kind == 2) {
            app.ui.widget.ZoomableImageView zoomView = (app.ui.widget.ZoomableImageView) this.target;
            if (zoomView.currentScale > 1.01f) {
                zoomView.resetZoom();
            } else {
                zoomView.zoomMatrix.postScale(2.0f, 2.0f, e.getX(), e.getY());
                zoomView.currentScale = 2.0f;
                zoomView.applyMatrix();
            }
            return true;
        }
        ZoomableImageView view = (ZoomableImageView) this.target;
        if (view.currentScale > 1.01f) {
            view.fitToCenter();
        } else {
            view.suppMatrix.postScale(2.0f, 2.0f, e.getX(), e.getY());
            view.currentScale = 2.0f;
            view.updateDrawMatrix();
        }
        return true;
    }
}
