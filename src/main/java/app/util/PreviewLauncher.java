package app.util;

import app.common.scope.KotlinHelper;

import app.concurrent.WorkScope;

import app.util3.AuthSession;
import app.util3.HostNamesKt;
import app.util3.MallCommonUtils;
import app.util3.ScopeFactory;
import app.util3.UiUtils;

import android.content.Context;

import text.StringUtils;

/**
 * Holds one background scope shared by every launchPreview call, built once when the class loads.
 */
public abstract class PreviewLauncher {

    public static final WorkScope scope;

    public static void launchPreview(Context context, String s) {
        final String trimmed;
        if (s != null) {
            trimmed = StringUtils.trim(s).toString();
        } else {
            trimmed = null;
        }
        // Null input is treated as empty, so one length check rejects both null and empty text.
        String payload = trimmed != null ? trimmed : "";

        if (payload.length() == 0) {
            return;
        }
        if (!AuthSession.isLoggedIn()) {
            return;
        }

        // Only the application context goes to the coroutine, so the launched work keeps no
        // reference to the caller's context.
        final Context ctx = context.getApplicationContext();
        HostNamesKt.launchOrDefault(scope, null, 0, new IngestPushCoroutine(ctx, payload, null), 3);
    }

    static {
        scope = ScopeFactory.createScope(MallCommonUtils.plusContext(UiUtils.emptyPayload(), KotlinHelper.backgroundContext));
    }
}
