/*
 * Saved state for a suspended handleMessageNotificationEvent call on the coordinator. It holds the
 * coordinator and the event across suspension.
 */
package app.im.notification;

import com.ixrivel.service.im.api.ImMessageNotificationEvent;

public final class ShowNotificationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ImNotificationCoordinator savedCoordinator;
    public ImMessageNotificationEvent event;
    public Object result;
    public int label;
    public final /* synthetic */ ImNotificationCoordinator owner;

    public ShowNotificationContinuation(ImNotificationCoordinator imNotificationCoordinator, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = imNotificationCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the label's sign bit flags a resume before the method is re-entered with null as
        // its event argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleMessageNotificationEvent(null, this);
    }
}
