/*
 * Saves ingestPushMessage's working values across suspensions: conversation id, int message type
 * and status, the ChatMessageEntity being built and its Gson JsonObject payload. invokeSuspend
 * stores the resumed value and re-enters ingestPushMessage with this frame.
 */
package app.im.service;

import com.google.gson.JsonObject;
import com.ixrivel.service.im.data.entity.ChatMessageEntity;

public final class ParseMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String conversationId;
    public int msgType;
    public int status;
    public ChatMessageEntity message;
    public JsonObject payload;
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;

    public ParseMessageContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.ingestPushMessage(null, this);
    }
}
