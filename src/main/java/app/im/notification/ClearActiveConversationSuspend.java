package app.im.notification;

/**
 * Suspend lambda that clears the active conversation when the received flag turns false.
 */
public final class ClearActiveConversationSuspend extends zb.i_2 implements Gb.p_2 {
    public boolean active;
    public final /* synthetic */ ImNotificationCoordinator owner;

    public ClearActiveConversationSuspend(ImNotificationCoordinator imNotificationCoordinator, xb.e_2 continuation) {
        super(2, continuation);
        this.owner = imNotificationCoordinator;
    }

    @Override // zb.i_2
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        ClearActiveConversationSuspend clearActiveConversationSuspend = new ClearActiveConversationSuspend(this.owner, continuation);
        // Copies the incoming flag into the field that invokeSuspend reads.
        clearActiveConversationSuspend.active = ((Boolean) obj).booleanValue();
        return clearActiveConversationSuspend;
    }

    @Override // Gb.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearActiveConversationSuspend) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (xb.e_2) obj2)).invokeSuspend(tb.m_2.a);
    }

    @Override // zb.i_2
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        // A true flag does nothing; only false clears the realtime service's active conversation.
        if (!this.active) {
            this.owner.realtimeService.clearActiveConversation();
        }
        return tb.m_2.a;
    }
}
