/*
 * Holds sendMessage's conversation id, ImMsgType, Gson JsonObject payload, ConversationDetail
 * options and an int mode across suspensions. invokeSuspend stores the resumed value and re-enters
 * sendMessage with this frame.
 */
package app.im.service;

import Xb.ConversationDetail;
import com.google.gson.JsonObject;
import com.ixrivel.service.im.protocol.ImMsgType;

public final class SendMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public ImMsgType msgType;
    public JsonObject payload;
    public Object result;
    public ConversationDetail options;
    public int mode;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;
    public Object result2;

    public SendMessageContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored in result2; the field named result is left as it was.
        this.result2 = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.sendMessage(null, null, null, this);
    }
}
