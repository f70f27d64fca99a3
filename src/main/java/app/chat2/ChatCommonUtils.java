package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;

import app.location2.ToastHelper;

/**
 * Holds an app-wide coroutine scope and a helper that shows one fixed string resource as a toast
 * through ToastHelper.
 */
public abstract class ChatCommonUtils {
    public static final kotlinx.coroutines.CoroutineScope scope;

    static {
        // A SupervisorJob keeps one failed child from cancelling the whole scope, and
        // Main.immediate runs work at once when the caller is already on the main thread.
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(job.plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate()));
    }

    public static void showToast(androidx.fragment.app.FragmentActivity fragment) {
        WeakReference currentToast = ToastHelper.currentToast;
        String string = fragment.getString(2131953331);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToastHelper.showMessage(fragment, string);
    }
}
