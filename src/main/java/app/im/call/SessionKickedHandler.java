package app.im.call;

import android.content.Context;

import com.ixrivel.service.im.api.IImRealtimeService;

import app.session.ForceLogoutHandler;

/**
 * Holds what SessionKickedCollector needs: the context for the fallback message and the handler
 * that performs the forced logout.
 */
public final class SessionKickedHandler {

    public final Context context;
    public final IImRealtimeService realtimeService;
    public final ForceLogoutHandler sessionCoordinator;
    public boolean sessionKicked;

    public SessionKickedHandler(Context context, IImRealtimeService imRealtimeService, ForceLogoutHandler sessionExpiredCoordinator) {
        W4.e_2.k(context, "context");
        W4.e_2.k(imRealtimeService, "imRealtimeService");
        W4.e_2.k(sessionExpiredCoordinator, "sessionExpiredCoordinator");
        this.context = context;
        this.realtimeService = imRealtimeService;
        this.sessionCoordinator = sessionExpiredCoordinator;
    }
}
