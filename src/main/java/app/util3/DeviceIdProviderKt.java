/*
 * Returns the id stored under im_ws_device_id in AppHelper.prefs, or on first use builds one from
 * "android_" and a random UUID, passes it with that key to a_2.o, and returns it.
 */
package app.util3;

import android.content.SharedPreferences;

import app.location2.AppHelper;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class DeviceIdProviderKt {
    public static String getOrCreateDeviceId() {
        SharedPreferences prefs = AppHelper.prefs;
        // AppHelper.prefs must be set before this runs; otherwise Kotlin's uninitialized-property
        // exception is thrown.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String stored = prefs.getString("im_ws_device_id", "");
        // A null or whitespace-only stored value counts as absent, so a new id is made.
        String trimmed = StringsKt.trim(stored != null ? stored : "").toString();
        if (trimmed.length() > 0) {
            return trimmed;
        }
        String deviceId = "android_" + UUID.randomUUID();
        Intrinsics.checkNotNullParameter(deviceId, "value");
        SharedPreferences sharedPreferences = AppHelper.prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        android.support.v4.media.session.a_2.o(sharedPreferences, "im_ws_device_id", deviceId);
        return deviceId;
    }
}
