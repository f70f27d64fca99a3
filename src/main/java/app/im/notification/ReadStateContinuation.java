/*
 * Saved state for a suspended matchesPrivateSpace call on the coordinator. It keeps the
 * conversation id and the notification id across suspension.
 */
package app.im.notification;

public final class ReadStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public int notificationId;
    public Object result;
    public int label;
    public final /* synthetic */ ImNotificationCoordinator owner;

    public ReadStateContinuation(ImNotificationCoordinator imNotificationCoordinator, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = imNotificationCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the label's sign bit flags a resume before the method is re-entered with null
        // and 0 in place of its first two arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.matchesPrivateSpace(null, 0, this);
    }
}
