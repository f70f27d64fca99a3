/*
 * Loads images for UCrop through Glide. The URI overload decodes a bounded bitmap and returns it
 * through a callback, and the string overload draws straight into an ImageView.
 */
package photo.crop;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.yalantis.ucrop.UCropImageEngine;

/**
 * 基于 Glide 的 UCrop 图片加载引擎
 **/
public final class UCropGlideEngine implements UCropImageEngine {

    @Override
    public void loadImage(Context context, Uri url, int maxWidthLimit, int maxHeightLimit, UCropImageEngine.OnCallbackListener call) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            // The callback gets null right away when the context check fails, so the caller is not
            // left waiting.
            if (call != null) {
                call.onCall(null);
            }
            return;
        }
        RequestBuilder tmploader = Glide.with(context)
                .asBitmap()
                .load(url)
                .override(maxWidthLimit, maxHeightLimit);
        // CropCallbackTarget passes the bitmap on success and null on failure.
        tmploader.into(new CropCallbackTarget(call));
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
