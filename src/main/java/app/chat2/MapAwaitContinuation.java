/*
 * Continuation object for ChatDetailViewModel.resolveSignedUrls, with fields for two maps, an
 * iterator and a string that the method can keep between calls.
 */
package app.chat2;

import java.util.Iterator;
import java.util.Map;

public final class MapAwaitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatDetailViewModel L$0;
    public Map L$1;
    public Map L$2;
    public Iterator L$3;
    public String L$4;
    public Object result;
    public int label;
    public final ChatDetailViewModel this$0;

    public MapAwaitContinuation(ChatDetailViewModel chatDetailViewModel, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$0 = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument together with this continuation.
        return this.this$0.resolveSignedUrls(null, this);
    }
}
