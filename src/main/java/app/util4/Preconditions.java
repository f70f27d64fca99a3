/*
 * Static argument and state checks that throw IllegalArgumentException, NullPointerException or
 * IllegalStateException on failure. Also holds small helpers for audio sample and frame math,
 * int-to-byte conversion, UTF-8 lead-byte tests and device feature detection with lazily cached
 * flags.
 */
package app.util4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class Preconditions {
    public static Boolean cachedFeatureFlag;
    public static Boolean cachedExtraFeatureFlag;
    public static Boolean isCnGoogle;
    public static Boolean isWatch;

    /**
     * Produces big-endian bytes; % 256 keeps each byte's low eight bits even for negative input.
     * For example, 0x01020304 gives {1, 2, 3, 4} and -1 gives four -1 bytes.
     */
    public static byte[] intToBytes(int nx) {
        return new byte[]{(byte) ((nx >> 24) % 256), (byte) ((nx >> 16) % 256), (byte) ((nx >> 8) % 256), (byte) (nx % 256)};
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentMessage(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Both bounds are inclusive: with [0, 10], 0 and 10 pass, while -1 and 11 throw with the
     * matching too low or too high message.
     */
    public static void checkInRange(int value, int lowerBound, String valueName, int upperBound) {
        if (value < lowerBound) {
            Locale locale = Locale.US;
            throw new IllegalArgumentException(valueName + " is out of range of [" + lowerBound + ", " + upperBound + "] (too low)");
        } else if (value > upperBound) {
            Locale locale2 = Locale.US;
            throw new IllegalArgumentException(valueName + " is out of range of [" + lowerBound + ", " + upperBound + "] (too high)");
        }
    }

    public static void checkNonNegative(int size) {
        if (size < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static long samplesToNanos(int sampleRate, long numSamples) {
        long rate = sampleRate;
        checkArgumentMessage(rate > 0, "sampleRate must be greater than 0.");
        // For example, 48000 samples at 48000 Hz give 1000000000 ns. A numSamples above about 9.2
        // billion overflows the long product.
        return (numSamples * TimeUnit.SECONDS.toNanos(1L)) / rate;
    }

    public static boolean isSpecialDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Each feature lookup is cached in a static field after its first call, so later calls
        // skip hasSystemFeature.
        if (isWatch == null) {
            isWatch = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        isWatch.booleanValue();
        if (isCnGoogle == null) {
            isCnGoogle = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        boolean isCnGoogleBool = isCnGoogle;
        // Returns true only when the cn.google feature is present and the SDK is below O (26) or
        // at least R (30).
        if (isCnGoogleBool) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk < Build.VERSION_CODES.O || sdk >= Build.VERSION_CODES.R) {
                return true;
            }
        }
        return false;
    }

    public static long framesFromBytes(int bytesPerFrame, long numBytes) {
        long frameSize = bytesPerFrame;
        checkArgumentMessage(frameSize > 0, "bytesPerFrame must be greater than 0.");
        // Integer division drops partial frames: 1003 bytes at 4 per frame gives 250.
        return numBytes / frameSize;
    }

    public static boolean isUtf8CharStart(byte b) {
        // UTF-8 continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes, so any
        // other byte starts a character.
        return b > -65;
    }
}
