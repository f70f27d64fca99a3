/*
 * Holds the context, realtime service and ForceLogoutHandler that SessionKickedCollector reads
 * when it turns a session-kicked event into a forced logout.
 */
package app.im.call;

import android.content.Context;

import com.ixrivel.service.im.api.IImRealtimeService;

import app.session.ForceLogoutHandler;

public final class SessionKickedHandler {

    /**
     * SessionKickedCollector uses it to load the fallback message when the event's message is
     * empty.
     */
    public final Context context;
    public final IImRealtimeService realtimeService;
    /**
     * Holds the constructor's sessionExpiredCoordinator argument; SessionKickedCollector calls its
     * forceLogout.
     */
    public final ForceLogoutHandler sessionCoordinator;
    public boolean sessionKicked;

    public SessionKickedHandler(Context context, IImRealtimeService imRealtimeService, ForceLogoutHandler sessionExpiredCoordinator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imRealtimeService, "imRealtimeService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionExpiredCoordinator, "sessionExpiredCoordinator");
        this.context = context;
        this.realtimeService = imRealtimeService;
        this.sessionCoordinator = sessionExpiredCoordinator;
    }
}
