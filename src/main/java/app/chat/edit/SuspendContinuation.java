/*
 * Continuation object for VideoTrimmer.trimChatVideo that records the resumed result and the state
 * label.
 */
package app.chat.edit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final VideoTrimmer trimmer;

    public SuspendContinuation(VideoTrimmer videoTrimmer, Continuation continuation) {
        super(continuation);
        this.trimmer = videoTrimmer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resume it stores the result, sets the sign bit of label, and re-enters trimChatVideo
        // with itself as the continuation. A suspended outcome is passed through unchanged, and
        // any other outcome is handed to tb.g_2.box.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.trimmer.trimChatVideo(0L, 0L, 0L, null, null, null, null, null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
