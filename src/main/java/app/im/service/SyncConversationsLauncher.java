package app.im.service;

/**
 * Starts two child jobs from one scope object: PullPublicSessionCompensation for conversationId,
 * then SyncOnStart.
 */
public final class SyncConversationsLauncher extends zb.i_2 implements Gb.p_2 {
    public Object L$0;
    public final ImRealtimeServiceImpl owner;
    public final String conversationId;

    public SyncConversationsLauncher(ImRealtimeServiceImpl owner, String conversationId, xb.e_2 continuation) {
        // The 2 matches the two arguments that invoke takes.
        super(2, continuation);
        this.owner = owner;
        this.conversationId = conversationId;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        // Each run gets a fresh instance, so L$0 is never shared between runs.
        SyncConversationsLauncher syncConversationsLauncher = new SyncConversationsLauncher(this.owner, this.conversationId, continuation);
        syncConversationsLauncher.L$0 = obj;
        return syncConversationsLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke never runs this instance. It runs a new one with tb.m_2.a as input.
        return ((SyncConversationsLauncher) create((Pb.B_2) obj, (xb.e_2) obj2)).invokeSuspend(tb.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        Pb.B_2 coroutineScope = (Pb.B_2) this.L$0;
        // The result of this launch is dropped. Only the result of the second launch is returned.
        Q4.U5_2.i(coroutineScope, null, 0, new PullPublicSessionCompensation(this.owner, this.conversationId, null), 3);
        return Q4.U5_2.i(coroutineScope, null, 0, new SyncOnStart(this.owner, null), 3);
    }
}
