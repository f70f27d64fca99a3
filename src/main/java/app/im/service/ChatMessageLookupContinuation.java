/*
 * Resumable frame for ImRealtimeServiceImpl.findChatMessages, which re-enters that method with
 * itself after each awaited step. Besides the string ids and content, it can hold an Iterator and
 * a ChatMessageDao, so a loop over messages can span a suspension.
 */
package app.im.service;

import com.ixrivel.service.im.data.dao.ChatMessageDao;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ChatMessageLookupContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String messageId;

    public String senderId;

    public String content;

    public String currentId;

    /**
     * The iterator is kept as a field rather than a local, so its position survives the method
     * returning while it waits.
     */
    public Iterator iterator;

    public ChatMessageDao dao;

    public final ImRealtimeServiceImpl service;

    public ChatMessageLookupContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null on resume, so the ids, content and loop position have to
        // come from the fields.
        return this.service.findChatMessages(null, null, null, this);
    }
}
