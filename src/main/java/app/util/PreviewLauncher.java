/*
 * Trims a text payload and, when it is non-blank and a user is logged in, runs an
 * IngestPushCoroutine with it on a shared scope. The scope is built once at class load on the IO
 * dispatcher, so the work runs off the main thread.
 */
package app.util;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

import app.util3.AuthSession;
import app.util3.Router;
import app.util3.MallCommonUtils;
import kotlinx.coroutines.CoroutineScopeKt;
import app.util3.UiUtils;

import android.content.Context;

import text.StringUtils;

public abstract class PreviewLauncher {

    public static final CoroutineScope scope;

    public static void launchPreview(Context context, String s) {
        final String trimmed;
        if (s != null) {
            trimmed = StringUtils.trim(s).toString();
        } else {
            trimmed = null;
        }
        // Null and whitespace-only input both become an empty payload and return silently below.
        String payload = trimmed != null ? trimmed : "";

        if (payload.length() == 0) {
            return;
        }
        if (!AuthSession.isLoggedIn()) {
            return;
        }

        // The application context is passed so the coroutine holds no reference to an Activity
        // given as context.
        final Context ctx = context.getApplicationContext();
        Router.startCoroutineOrDefault(scope, null, 0, new IngestPushCoroutine(ctx, payload, null), 3);
    }

    static {
        scope = CoroutineScopeKt.CoroutineScope(MallCommonUtils.plusContext(UiUtils.emptyPayload(), Dispatchers.getIO()));
    }
}
