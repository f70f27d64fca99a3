/*
 * Resumable frame for ImRealtimeServiceImpl.sendMessage, the frame with the widest state here. It
 * holds ids, content, extra, a local path, type, status, retryCount, size, duration and createdAt,
 * and each resume passes only itself with meaningful data.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMessageContinuation3 extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String clientMsgId;

    public String content;

    public Object extra;

    public String localPath;

    public int type;

    public int status;

    /**
     * retryCount, type and status are primitive ints and read 0 until the method writes them.
     */
    public int retryCount;

    public long size;

    public long duration;

    public long createdAt;

    public final ImRealtimeServiceImpl service;

    public SendMessageContinuation3(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // Ten of the arguments are null, 0 or 0L, so the message fields of a resumed send have to
        // come from this frame.
        return this.service.sendMessage(null, 0, null, null, 0, 0L, null, 0L, 0, 0L, this);
    }
}
