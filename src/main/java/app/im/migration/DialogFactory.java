package app.im.migration;

import photo.crop.PictureGlideEngine;

/**
 * Factory helpers of the picker screens.
 */
public final class DialogFactory {

    /** The one Glide image engine the pickers share, made on first use. */
    public static PictureGlideEngine createImageEngine() {
        if (PictureGlideEngine.sharedInstance == null) {
            PictureGlideEngine.sharedInstance = new PictureGlideEngine();
        }
        return PictureGlideEngine.sharedInstance;
    }
}
