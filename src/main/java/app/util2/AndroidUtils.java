/*
 * Static helpers for Android code: SHA-1 hex hashing of strings, a check for a default display
 * with Dolby Vision HDR, version-gated EdgeEffect pull calls, and null-tolerant equality.
 */
package app.util2;

import androidx.core.widget.EdgeEffectCompat;

import app.media2.StringChecks;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.widget.EdgeEffect;

import java.security.MessageDigest;

public abstract class AndroidUtils {
    public static Context appContext = null;
    public static final int DEFAULT_FLAG = 0;
    public static Boolean hdrSupported;

    public static String sha1(String text) {
        try {
            // Input that StringChecks.isEmpty accepts, and any exception thrown while hashing,
            // give null instead of throwing.
            if (StringChecks.isEmpty(text)) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("SHA-1");
            instance.update(text.getBytes("UTF-8"));
            byte[] digest = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two lowercase hex digits, so a digest is 40 characters
                // long. Byte 10 gives "0a", and a negative byte such as -1 gives "ff".
                sb.append(String.format("%02x", Byte.valueOf(b)));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isHdrDisplay(Context context) {
        Display display;
        // Display 0 is the default display. A missing display service or display means no HDR.
        Object systemService = context.getSystemService("display");
        if (systemService != null) {
            display = ((DisplayManager) systemService).getDisplay(0);
        } else {
            display = null;
        }
        if (display == null || !display.isHdr()) {
            return false;
        }
        // HDR type 1 is Dolby Vision
        for (int i : display.getHdrCapabilities().getSupportedHdrTypes()) {
            if (i == 1) {
                return true;
            }
        }
        return false;
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        // Below Android 12 no distance is reported, so callers get 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompat.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static float onEdgePull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // Older platforms get only the plain pull, and the full delta is reported as consumed.
        EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static boolean equalsSafe(Object first, Object second) {
        // The same reference, including both null, counts as equal. Otherwise first's equals
        // decides, so a null first with a non-null second is unequal.
        if (first != second) {
            return first != null && first.equals(second);
        }
        return true;
    }
}
