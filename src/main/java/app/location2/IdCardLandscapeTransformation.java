/*
 * Glide bitmap transformation that turns portrait images into landscape by rotating them a quarter
 * turn counter-clockwise; landscape and square images pass through unchanged. All instances are
 * interchangeable: they compare equal, share one hash code and feed the same fixed key string into
 * the disk cache digest, so Glide reuses cached results across them.
 */
package app.location2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class IdCardLandscapeTransformation extends BitmapTransformation {
    public static final Charset charset = Charsets.UTF_8;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        byte[] bytes = "com.ixrivel.core.common.IdCardLandscapeTransformation.v1".getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        messageDigest.update(bytes);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(bitmap, "toTransform");
        // A width equal to the height counts as landscape, and the input bitmap itself is
        // returned.
        if (bitmap.getWidth() >= bitmap.getHeight()) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(-90.0f);
        // The rotation swaps the sides, so a 600×900 source yields a 900×600 bitmap; the final
        // true turns on filtering.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        return createBitmap;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IdCardLandscapeTransformation;
    }

    @Override
    public int hashCode() {
        return -1871634821;
    }
}
