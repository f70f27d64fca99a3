/*
 * Runnable that ZoomableImageView posts to its message queue so fitting runs after size or
 * drawable changes. Kind 0 refits and resets zoom, kind 1 only recomputes and re-clamps the draw
 * matrix, and any other kind refits through fitAfterImageChange.
 */
package ui.graphics;

public final class ZoomImageTask implements Runnable {
    public final int kind;
    public final ZoomableImageView imageView;

    public ZoomImageTask(ZoomableImageView zoomableImageView, int i) {
        this.kind = i;
        this.imageView = zoomableImageView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ZoomableImageView zoomableImageView = this.imageView;
        switch (i) {
            case 0:
                zoomableImageView.fitToCenter();
                return;
            case 1:
                zoomableImageView.updateDrawMatrix();
                return;
            default:
                ZoomableImageView.fitAfterImageChange(zoomableImageView);
                return;
        }
    }
}
