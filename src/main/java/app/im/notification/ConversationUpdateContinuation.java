/*
 * Saved state for a suspended handleConversationUpdate call on the coordinator. It holds the
 * call's locals across suspension and re-enters that method when resumed.
 */
package app.im.notification;

import com.ixrivel.service.im.api.ConversationUpdateEvent;

public final class ConversationUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ImNotificationCoordinator savedCoordinator;
    public ConversationUpdateEvent update;
    public int notificationId;
    public Object result;
    public int label;
    public final /* synthetic */ ImNotificationCoordinator owner;

    public ConversationUpdateContinuation(ImNotificationCoordinator imNotificationCoordinator, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = imNotificationCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the label's sign bit flags a resume, and the method is then re-entered with null
        // in place of its update argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleConversationUpdate(null, this);
    }
}
