/*
 * Carries saveChatMessage's values across suspensions: conversation id, client message id, sender,
 * content, extra, the ChatMessageEntity, an int status, two long slots, one int slot and a
 * repository reference. invokeSuspend saves the resumed value and re-enters saveChatMessage with
 * this frame.
 */
package app.im.service;

import com.ixrivel.service.im.data.entity.ChatMessageEntity;

public final class SaveChatMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public long J$1;
    public String clientMsgId;
    public int I$0;
    public Object content;
    public String conversationId;
    public Object extra;
    public ChatMessageEntity message;
    public final ImRealtimeServiceImpl owner;
    public Object result;
    public int resumeLabel;
    public int status;
    public Object sender;
    public ImRealtimeServiceImpl repository;

    public SaveChatMessageContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.saveChatMessage(null, null, null, 0, this);
    }
}
