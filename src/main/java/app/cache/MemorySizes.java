/*
 * Holds byte sizes for an array pool, a bitmap pool and a memory cache, either given directly or
 * derived from a DeviceMemoryInfo's RAM class, screen size and multiplier.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizes {
    public int arrayPoolSize;
    public int bitmapPoolSize;
    public int memoryCacheSize;

    public MemorySizes(int mode) {
        // Only mode 2 assigns the fields; any other mode returns at once and leaves them at their
        // defaults.
        if (mode != 2) {
            return;
        }
        this.bitmapPoolSize = 0;
        this.memoryCacheSize = 0;
        this.arrayPoolSize = 0;
    }

    public MemorySizes(int bitmapPoolSize, int memoryCacheSize, int arrayPoolSize) {
        this.bitmapPoolSize = bitmapPoolSize;
        this.memoryCacheSize = memoryCacheSize;
        this.arrayPoolSize = arrayPoolSize;
    }

    public MemorySizes(DeviceMemoryInfo deviceMemoryInfo) {
        Context context = deviceMemoryInfo.context;
        ActivityManager activityManager = deviceMemoryInfo.activityManager;
        int arrayPoolBytes;
        if (activityManager.isLowRamDevice()) {
            arrayPoolBytes = 2097152;
        } else {
            arrayPoolBytes = 4194304;
        }
        this.arrayPoolSize = arrayPoolBytes;
        // Heap budget is the memory class in MB times 1048576 times 0.33 on low-RAM devices or 0.4
        // otherwise; a memory class of 256 gives 107374182 bytes.
        int maxSize = Math.round(activityManager.getMemoryClass() * 1048576 * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = (DisplayMetrics) deviceMemoryInfo.arrayPool.value;
        // Four bytes per pixel: a 1080 by 1920 screen gives 8294400 bytes, so with multiplier 1
        // the bitmap target is 8294400 and the cache target 16588800.
        float screenBytes = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        float multiplier = deviceMemoryInfo.memoryMultiplier;
        int bitmapPoolTarget = Math.round(screenBytes * multiplier);
        int memoryCacheTarget = Math.round(screenBytes * 2.0f);
        int available = maxSize - arrayPoolBytes;
        // Both targets are used as-is when they fit in the budget left after the array pool:
        // 24883200 fits in 107374182 minus 4194304.
        if (memoryCacheTarget + bitmapPoolTarget <= available) {
            this.memoryCacheSize = memoryCacheTarget;
            this.bitmapPoolSize = bitmapPoolTarget;
        } else {
            // Split the available memory proportionally between the two pools
            float part = available / (multiplier + 2.0f);
            this.memoryCacheSize = Math.round(2.0f * part);
            this.bitmapPoolSize = Math.round(part * multiplier);
        }
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            Formatter.formatFileSize(context, this.memoryCacheSize);
            Formatter.formatFileSize(context, this.bitmapPoolSize);
            Formatter.formatFileSize(context, arrayPoolBytes);
            Formatter.formatFileSize(context, maxSize);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }

    public MemorySizes() {}
}
