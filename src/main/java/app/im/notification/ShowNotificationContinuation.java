package app.im.notification;

import com.ixrivel.service.im.api.ImMessageNotificationEvent;

/**
 * Continuation for handleMessageNotificationEvent; the event and coordinator are saved across
 * suspensions.
 */
public final class ShowNotificationContinuation extends zb.c_2 {
    public ImNotificationCoordinator savedCoordinator;
    public ImMessageNotificationEvent event;
    public Object result;
    public int label;
    public final /* synthetic */ ImNotificationCoordinator owner;

    public ShowNotificationContinuation(ImNotificationCoordinator imNotificationCoordinator, xb.e_2 continuation) {
        super(continuation);
        this.owner = imNotificationCoordinator;
    }

    @Override // zb.c_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this as a resume; the real event lives in the saved field, not the null
        // below.
        this.label |= Integer.MIN_VALUE;
        return ImNotificationCoordinator.handleMessageNotificationEvent(this.owner, null, this);
    }
}
