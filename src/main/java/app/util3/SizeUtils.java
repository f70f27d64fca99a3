/*
 * Converts dp to pixels, formats a byte count as a short text, and computes thumbnail dimensions
 * that fit inside 150x150.
 */
package app.util3;

import android.content.Context;

import java.util.Arrays;

public abstract class SizeUtils {
    public static int dpToPx(Context context, int dp) {
        return kotlin.math.MathKt.roundToInt(context.getResources().getDisplayMetrics().density * dp);
    }

    public static String formatFileSize(long bytes) {
        // Zero or negative sizes yield an empty string. Formatting uses the default locale. For
        // example, 3,000,000 bytes gives "2.9 MB" and 1536 bytes gives "2 KB", because %.0f rounds
        // 1.5 up.
        if (bytes <= 0) {
            return "";
        }
        double d = bytes;
        if (d >= 1048576.0d) {
            return String.format("%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(d / 1048576.0d)}, 1));
        }
        if (d >= 1024.0d) {
            return String.format("%.0f KB", Arrays.copyOf(new Object[]{Double.valueOf(d / 1024.0d)}, 1));
        }
        return hashing.HashUtils.concat(bytes, " B");
    }

    /**
     * Shrinks the image to fit 150x150 without ever enlarging it at this step. If both sides end
     * up under 80, it enlarges until one side reaches 80, then shrinks again if the other side
     * passes 150. For example, 40x30 becomes 107x80, 20x60 becomes 80x240 and then 50x150, and
     * 4000x3000 becomes 150x113. Non-positive input returns 150x150.
     */
    public static kotlin.Pair<Integer, Integer> thumbnailSize(int width, int height) {
        float scaledHeight;
        if (width <= 0 || height <= 0) {
            return new kotlin.Pair<>(150, 150);
        }
        float scale = 1.0f;
        float min = Math.min(1.0f, Math.min(150.0f / width, 150.0f / height));
        float scaledWidth = width * min;
        float fittedHeight = min * height;
        if (scaledWidth < 80.0f && fittedHeight < 80.0f) {
            float max = Math.max(80.0f / scaledWidth, 80.0f / fittedHeight);
            float enlargedWidth = scaledWidth * max;
            float enlargedHeight = max * fittedHeight;
            if (enlargedWidth > 150.0f || enlargedHeight > 150.0f) {
                scale = Math.min(150.0f / enlargedWidth, 150.0f / enlargedHeight);
            }
            scaledWidth = enlargedWidth * scale;
            scaledHeight = scale * enlargedHeight;
        } else {
            scaledHeight = fittedHeight;
        }
        return new kotlin.Pair<>(Integer.valueOf(Math.max(1, kotlin.math.MathKt.roundToInt(scaledWidth))), Integer.valueOf(Math.max(1, kotlin.math.MathKt.roundToInt(scaledHeight))));
    }
}
