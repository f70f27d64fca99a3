/*
 * Ties the IM realtime connection to the app lifecycle. start launches two collectors in this
 * object's main-thread scope: ForegroundStateCollector on the foreground flow and
 * SessionKickedCollector on session-kicked events. Both call stopForegroundService, and the
 * foreground collector also reads and writes foregroundActive. start must run after construction,
 * and repeat calls return early.
 */
package app.im.realtime;

import android.content.Context;
import android.content.Intent;

import app.im.notification.ImCoroutineExceptionHandler;
import com.ixrivel.core.network.AppLifecycleBridge;
import com.ixrivel.feature.im.shared.realtime.ImRealtimeForegroundService;
import com.ixrivel.service.im.api.IImRealtimeService;

public final class ImRealtimeManager {
    public final Context appContext;
    public final AppLifecycleBridge lifecycleBridge;
    public final IImRealtimeService realtimeService;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Set once by start, so a second call can't launch a second pair of collectors.
     */
    public boolean initialized;
    /**
     * Written only by ForegroundStateCollector.
     */
    public boolean foregroundActive;

    public ImRealtimeManager(Context context, AppLifecycleBridge appLifecycleBridge, IImRealtimeService imRealtimeService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appLifecycleBridge, "appLifecycleBridge");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imRealtimeService, "imRealtimeService");
        this.appContext = context;
        this.lifecycleBridge = appLifecycleBridge;
        this.realtimeService = imRealtimeService;
        // SupervisorJob keeps a failure in one collector from cancelling the other. Main.immediate
        // runs collectors on the main thread without redispatch when already there.
        // ImCoroutineExceptionHandler receives uncaught exceptions.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate()).plus(new ImCoroutineExceptionHandler(2)));
    }

    public final void start() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        // Stops any keep-alive service still running before collection begins.
        stopForegroundService();
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(this.lifecycleBridge.isForeground(), new ForegroundStateCollector(this, null)), this.scope);
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(this.realtimeService.getSessionKickedEvents(), new SessionKickedCollector(this, null)), this.scope);
    }

    public final void stopForegroundService() {
        Context context = this.appContext;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // A stop intent sent to a service that isn't running would make startService create it.
        // The running check avoids that.
        if (ImRealtimeForegroundService.Companion.getRunning()) {
            Intent intent = new Intent(context, (Class<?>) ImRealtimeForegroundService.class);
            // The stop action is a string literal here, while the start path uses the ACTION_START
            // constant.
            intent.setAction("com.ixrivel.feature.im.shared.realtime.STOP");
            context.startService(intent);
        }
    }
}
