package scaling;

import android.view.ScaleGestureDetector;

import ui.graphics.ZoomableImageView;

/**
 * Pinch listener of a zoomable image view (kind 1: ui.graphics.ZoomableImageView, kind 2: app.ui.widget's). The zoom stays
 * between fit (1) and MAX_SCALE and is applied around the pinch focus.
 */
public final class ScaleCallback extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public static final float MAX_SCALE = 4.0f;
    public final int kind;
    public final Object target;

    public ScaleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (this.kind == 2) {
            app.ui.widget.ZoomableImageView zoomView = (app.ui.widget.ZoomableImageView) this.target;
            float zoom = Math.max(1.0f, Math.min(MAX_SCALE, zoomView.currentScale * detector.getScaleFactor()));
            float zoomFactor = zoom / zoomView.currentScale;
            zoomView.zoomMatrix.postScale(zoomFactor, zoomFactor, detector.getFocusX(), detector.getFocusY());
            zoomView.currentScale = zoom;
            zoomView.applyMatrix();
            return true;
        }
        ZoomableImageView view = (ZoomableImageView) this.target;
        float scale = Math.max(1.0f, Math.min(MAX_SCALE, view.currentScale * detector.getScaleFactor()));
        float factor = scale / view.currentScale;
        view.suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        view.currentScale = scale;
        view.updateDrawMatrix();
        return true;
    }
}
