/*
 * Keeps handleIncomingMessage's state across suspensions. Besides the MessageNew event, client
 * message id and IncomingMessageState, it has five boolean, three long, five object and four int
 * slots for the method's locals. invokeSuspend stores the resumed value, marks the label and
 * re-enters handleIncomingMessage with this frame. The four boolean parameters that method takes
 * are not held here by name.
 */
package app.im.service;

import com.ixrivel.service.im.protocol.ImInboundEvent;

public final class IncomingMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public boolean Z$3;
    public boolean Z$4;
    public long J$0;
    public long J$1;
    public long J$2;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public ImInboundEvent.MessageNew event;
    public String clientMsgId;
    public IncomingMessageState state;
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public ImRealtimeServiceImpl repository;

    public IncomingMessageContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.handleIncomingMessage(null, false, false, false, false, this);
    }
}
