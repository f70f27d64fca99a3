/*
 * Resumable frame for ImRealtimeServiceImpl.handleRevoke. It holds the Revoke event, an
 * ImRevokeNoticeMeta, the conversation and message ids and a ChatMessageDao, none of which this
 * class writes, so the handler can resume its database work after each awaited step.
 */
package app.im.service;

import com.ixrivel.service.im.data.dao.ChatMessageDao;
import com.ixrivel.service.im.protocol.ImInboundEvent;
import com.ixrivel.service.im.protocol.ImRevokeNoticeMeta;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevokeNoticeContinuation2 extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public ImRevokeNoticeMeta noticeMeta;

    public String conversationId;

    public String messageId;

    /**
     * The dao is kept on the frame, so the same instance is still at hand once a suspended query
     * returns.
     */
    public ChatMessageDao dao;

    public final ImRealtimeServiceImpl service;

    public ImInboundEvent.Revoke event;

    public RevokeNoticeContinuation2(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // A null event goes in, so a resumed run cannot read the revoke event from this argument.
        return this.service.handleRevoke(null, this);
    }
}
