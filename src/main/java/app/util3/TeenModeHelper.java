/*
 * Holds teen-mode helpers: a SHA-256 hex digest of a string, and a setter for the teen-mode flag
 * in AppHelper.prefs. Disabling the mode also writes today's date and a zero usage value under the
 * usage keys.
 */
package app.util3;

import android.content.SharedPreferences;
import android.support.v4.media.session.a_2;

import app.location2.AppHelper;
import hashing.HashUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public abstract class TeenModeHelper {
    public static final String sha256Hex(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = messageDigest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            // Each byte becomes two lowercase hex digits, negative bytes included (-1 gives ff),
            // so the result is always 64 characters; the -1 limit turns off truncation.
            return kotlin.collections.ArraysKt.joinToString(digest, "", "", "", -1, "...", b -> String.format("%02x", b));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * AppHelper.prefs must be set before calling, because every branch with null prefs ends in a
     * throw.
     */
    public static final void setTeenModeEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = AppHelper.prefs;
        if (sharedPreferences != null) {
            // The flag is stored under teen_mode_enabled through HashUtils.z, and enabling stops
            // here.
            HashUtils.z(sharedPreferences, "teen_mode_enabled", enabled);
            if (!enabled) {
                // Turning the mode off resets today's usage counter
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                SharedPreferences datePrefs = AppHelper.prefs;
                if (datePrefs != null) {
                    a_2.o(datePrefs, "teen_mode_usage_date", format);
                    SharedPreferences usagePrefs = AppHelper.prefs;
                    if (usagePrefs != null) {
                        a_2.n(usagePrefs, "teen_mode_usage_ms", 0L);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so checked exceptions such as
        // NoSuchAlgorithmException need no throws clause. The cast is erased, so the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
