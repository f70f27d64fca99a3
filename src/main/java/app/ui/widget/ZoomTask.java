/*
 * Runnable that ZoomableImageView posts to defer one matrix action: 0 resets after a drawable
 * change, 1 resets the zoom, and any other value reapplies the current matrices.
 */
package app.ui.widget;

public final class ZoomTask implements Runnable {

    public final int action;

    public final ZoomableImageView view;

    public ZoomTask(ZoomableImageView zoomableImageView, int action) {
        this.action = action;
        this.view = zoomableImageView;
    }

    @Override
    public final void run() {
        int action = this.action;
        ZoomableImageView zoomableImageView = this.view;
        switch (action) {
            case 0:
                ZoomableImageView.resetAfterDrawableChange(zoomableImageView);
                break;
            case 1:
                zoomableImageView.resetZoom();
                break;
            // Action 2, posted on a resize while zoomed, lands here.
            default:
                zoomableImageView.applyMatrix();
                break;
        }
    }
}
