/*
 * Logs the current user out on demand, guarded so that overlapping requests collapse into one. A
 * call that passes both guards stamps a grace deadline into LogoutState, then tears down the
 * realtime service, the storage cache and the stored user. It then posts to the main thread to
 * show a message and open the login route. The loggingOut flag is shared between the calling
 * thread and that posted task: it is set at entry and cleared only after navigation, so the whole
 * sequence runs once at a time.
 */
package app.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixrivel.service.im.api.IImRealtimeService;

import app.common.unit.Result;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import app.oss.StorageCacheManager;
import app.util3.CurrentUserHolder;
import app.util3.RangeUtilsKt;

import sideeffects.SideEffects;

import dagger.internal.Provider;

import text.StringUtils;

import results.ResultUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class ForceLogoutHandler {
    public final Context context;
    public final SideEffects sideEffects;
    public final StorageCacheManager ossSessionCoordinator;
    /**
     * True from the moment one forceLogout call wins the guard until its main-thread task
     * finishes.
     */
    public final AtomicBoolean loggingOut;

    public ForceLogoutHandler(Context context, SideEffects sideEffects, StorageCacheManager ossSessionCoordinator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sideEffects, "sideEffects");
        Intrinsics.checkNotNullParameter(ossSessionCoordinator, "ossSessionCoordinator");
        this.context = context;
        this.sideEffects = sideEffects;
        this.ossSessionCoordinator = ossSessionCoordinator;
        this.loggingOut = new AtomicBoolean(false);
    }

    /**
     * The first argument is the message to show; when it is null or blank after trimming, a string
     * resource is shown instead.
     */
    public final void forceLogout(String str, String tag) {
        if (!CurrentUserHolder.isLoggedIn()) {
            return;
        }
        // compareAndSet lets exactly one caller through while a logout is in flight; every other
        // caller returns without doing anything.
        if (!this.loggingOut.compareAndSet(false, true)) {
            return;
        }
        AtomicLong atomicLong = LogoutState.logoutGraceDeadline;
        // The deadline is measured on the elapsed-realtime clock, which keeps counting through
        // sleep and is not moved by wall-clock changes, so it can later be compared against
        // elapsedRealtime.
        atomicLong.set(SystemClock.elapsedRealtime() + RangeUtilsKt.maxOfLong(2500L, 0L));
        Object outcome;
        // Teardown runs in order. A throw from the realtime notification does not stop the cache
        // clear and local logout; a later throw skips the remaining steps and is captured instead
        // of rethrown, and the message is still posted afterwards.
        try {
            try {
                ((IImRealtimeService) ((Provider) this.sideEffects.provider).get()).onUserLoggedOut();
            } catch (Throwable ignored) {
            }
            this.ossSessionCoordinator.clearAll();
            CurrentUserHolder.logout();
            outcome = Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = ResultUtils.createFailure(th);
        }
        Result.getFailureException(outcome);
        String strTrim = str != null ? StringUtils.trim(str).toString() : null;
        if (strTrim == null) {
            strTrim = "";
        }
        if (strTrim.length() == 0) {
            strTrim = this.context.getString(2131951977);
            Intrinsics.checkNotNullExpressionValue(strTrim, "getString(...)");
        }
        // Toast and navigation must run on the main looper, because forceLogout may be called from
        // any thread.
        Handler handler = new Handler(Looper.getMainLooper());
        String toast = strTrim;
        handler.post(() -> {
            ToastHelper.showMessage(this.context, toast);
            ARouter.getInstance().build("/user/login").withFlags(268468224).navigation(this.context);
            // Clearing the flag here, rather than at the end of forceLogout, means no second
            // logout can begin before the login screen has been requested.
            this.loggingOut.set(false);
        });
    }
}
