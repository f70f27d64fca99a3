/*
 * Static helpers that read typed Uri extras from intents, register back callbacks with a
 * dispatcher, and cast an object to OnBackInvokedCallback.
 */
package app.ui.compat;

import android.content.Intent;
import android.net.Uri;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatIntents {

    public static OnBackInvokedCallback asBackCallback(Object compat) {
        // Throws ClassCastException if compat is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) compat;
    }

    public static Object getPickedRingtoneUri(Intent intent) {
        // The class-typed getParcelableExtra overload exists only from API 33, so callers must be
        // on that level or above.
        return intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI", Uri.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Registers at the fixed priority 1000000; the dispatcher calls higher-priority callbacks
        // before lower ones.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getOutputUri(Intent from) {
        return from.getParcelableExtra("output", Uri.class);
    }

    public static Object getOutputUriFromIntent(Intent intent) {
        return intent.getParcelableExtra("output", Uri.class);
    }
}
