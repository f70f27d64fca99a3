/*
 * Adapts a Glide bitmap load to a UCrop image-engine callback. The listener gets the bitmap on
 * success and null on failure, and nothing when the load is cleared.
 */
package photo.crop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import target.ImageTarget;

import com.yalantis.ucrop.UCropImageEngine;

/**
 * Glide 图片加载目标，回调适配
 **/
public final class CropCallbackTarget extends ImageTarget {

    public final UCropImageEngine.OnCallbackListener listener;

    public CropCallbackTarget(UCropImageEngine.OnCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResourceReady(Object resource) {
        // The cast relies on the request having been built with asBitmap, as the UCrop Glide
        // engine does.
        Bitmap bitmap = (Bitmap) resource;
        if (listener != null) {
            listener.onCall(bitmap);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (listener != null) {
            listener.onCall((Bitmap) null);
        }
    }
}
