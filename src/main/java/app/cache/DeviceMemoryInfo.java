/*
 * Gathers the inputs MemorySizes reads: the context, its ActivityManager, display metrics wrapped
 * in an ArrayPool, and a multiplier for the bitmap pool share.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.task.ArrayPool;

public final class DeviceMemoryInfo {
    public static final int DEFAULT_MEMORY_MULTIPLIER;
    public final ActivityManager activityManager;
    public final ArrayPool arrayPool;
    public final Context context;
    public float memoryMultiplier;

    static {
        boolean z;
        int i = Build.VERSION.SDK_INT;
        if (i < Build.VERSION_CODES.O) {
            z = true;
        } else {
            z = false;
        }
        // The multiplier is 4 below Android O and 1 from O on; the constructor lowers it to 0 on
        // low-RAM devices from O on.
        DEFAULT_MEMORY_MULTIPLIER = z ? 4 : 1;
    }

    public DeviceMemoryInfo(Context context) {
        this.memoryMultiplier = DEFAULT_MEMORY_MULTIPLIER;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        // MemorySizes reads this pool's value field back as the DisplayMetrics passed here.
        this.arrayPool = new ArrayPool(25, context.getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.activityManager.isLowRamDevice()) {
            this.memoryMultiplier = 0.0f;
        }
    }
}
