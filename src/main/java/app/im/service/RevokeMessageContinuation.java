/*
 * Keeps handleRevokeMessage's conversation id, operator, event, ImRevokeNoticeMeta notice and two
 * long slots across suspensions. invokeSuspend stores the resumed value, flags the label and calls
 * handleRevokeMessage again with this frame.
 */
package app.im.service;

import com.ixrivel.service.im.protocol.ImRevokeNoticeMeta;

public final class RevokeMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public long J$1;
    public Object conversationId;
    public Object operator;
    public Object event;
    public ImRevokeNoticeMeta notice;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public Object result;

    public RevokeMessageContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.handleRevokeMessage(null, null, this);
    }
}
