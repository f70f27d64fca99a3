/*
 * Implements a Glide bitmap transformation that shrinks the source by sampleSize and then applies
 * a two-pass box blur. The source is drawn scaled into a pooled ARGB_8888 bitmap. A horizontal
 * pass averages each row into temp, and a vertical pass over temp writes result, which replaces
 * the pooled bitmap's pixels. The output size follows the source divided by sampleSize, not
 * outWidth or outHeight. The disk cache key embeds both parameters, so results cached with other
 * settings are not reused.
 */
package app.location2;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class BlurTransformation extends BitmapTransformation {

    /**
     * Encodes the cache key string into bytes with the charset Glide uses for its own keys, so
     * identical parameters always give identical digest input.
     */
    public static final Charset CHARSET = Key.CHARSET;

    /**
     * Number of neighbours sampled on each side of a pixel in both passes, so one window covers
     * 2*radius+1 pixels.
     */
    public final int radius;
    /**
     * Divisor for both dimensions; with the default 2, a 1080x720 source becomes a 540x360 output.
     */
    public final int sampleSize;

    public BlurTransformation() {
        radius = 25;
        sampleSize = 2;
    }

    // Disk cache key built from the blur parameters
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // Both parameters appear in the key, so for example radius 10 and radius 25 produce
        // different digests and separate cache entries.
        String encoded = "com.ixrivel.core.common.BlurTransformation." + radius + "." + sampleSize;
        byte[] bytes = encoded.getBytes(CHARSET);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        messageDigest.update(bytes);
    }

    // Downsamples the source, then applies a horizontal and a vertical box blur
    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(source, "toTransform");

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // The max with 1 keeps each dimension positive; a 1-pixel-wide source with sampleSize 2
        // would otherwise give 1/2 = 0.
        int targetWidth = Math.max(1, sourceWidth / sampleSize);
        int targetHeight = Math.max(1, sourceHeight / sampleSize);

        Bitmap output = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(output, "get(...)");

        Canvas canvas = new Canvas(output);
        // Scaling the canvas by 1/sampleSize draws the whole source into the smaller bitmap, and
        // FILTER_BITMAP_FLAG smooths the reduction.
        canvas.scale(1f / sampleSize, 1f / sampleSize);
        canvas.drawBitmap(source, 0f, 0f, new Paint(Paint.FILTER_BITMAP_FLAG));

        int clampedRadius = Q4.I5_2.h(radius, 1, 25);
        int w = output.getWidth();
        int h = output.getHeight();
        int[] pixels = new int[w * h];
        output.getPixels(pixels, 0, w, 0, 0, w, h);

        int[] temp = new int[w * h];
        int[] result = new int[w * h];
        int x2, y2, ty;
        int adjacent1;

        // Horizontal blur → temp
        for (y2 = 0; y2 < h; y2++) {
            int rowOffset = y2 * w;
            for (x2 = 0; x2 < w; x2++) {
                int sumR = 0, sumG = 0, sumB = 0, count = 0;
                // Indexes are clamped to [0, w-1], so edge pixels repeat. With radius 25 at x = 0,
                // pixel 0 is read 26 times and pixels 1–25 once each, for a count of 51.
                int i = -clampedRadius;
                while (true) {
                    int x3 = Math.max(0, x2 + i);
                    adjacent1 = Math.min(w - 1, x3);
                    int pixel = pixels[rowOffset + adjacent1];
                    int r = (pixel >> 16) & 0xFF;
                    int g = (pixel >> 8) & 0xFF;
                    int b = pixel & 0xFF;
                    sumR = sumR + r;
                    sumG = sumG + g;
                    sumB = sumB + b;
                    count++;
                    if (i == clampedRadius) break;
                    i++;
                }
                // The loop body runs at least once, so count is never zero. Alpha is forced to
                // 0xFF, so any transparency in the source becomes opaque.
                temp[rowOffset + x2] = (sumR / count) << 16 | (sumG / count) << 8 | (sumB / count) | 0xFF000000;
            }
        }

        // Vertical blur → result
        for (x2 = 0; x2 < w; x2++) {
            for (y2 = 0; y2 < h; y2++) {
                int sumR = 0, sumG = 0, sumB = 0, count = 0;
                int i = -clampedRadius;
                if (i <= clampedRadius) {
                    while (true) {
                        int y4 = Math.max(0, y2 + i);
                        ty = Math.min(h - 1, y4);
                        // Reads temp, the horizontally blurred image, so the two passes together
                        // give a two-dimensional box blur.
                        int pixel = temp[ty * w + x2];
                        int r = (pixel >> 16) & 0xFF;
                        int g = (pixel >> 8) & 0xFF;
                        int b = pixel & 0xFF;
                        sumR = sumR + r;
                        sumG = sumG + g;
                        sumB = sumB + b;
                        count++;
                        if (i == clampedRadius) break;
                        i++;
                    }
                }
                result[y2 * w + x2] = (sumR / count) << 16 | (sumG / count) << 8 | (sumB / count) | 0xFF000000;
            }
        }

        // Only the pooled output bitmap receives the blurred pixels; the source bitmap is read but
        // never written.
        output.setPixels(result, 0, w, 0, 0, w, h);

        return output;
    }
}
