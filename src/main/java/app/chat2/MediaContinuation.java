/*
 * Holds the suspended state of ChatMessageListLoader.emit. The loader, collector and items fields
 * keep its locals across a suspension, and result receives the value delivered on resume.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class MediaContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ChatMessageListLoader loader;
    public FlowCollector collector;
    public List items;
    public final ChatMessageListLoader owner;

    public MediaContinuation(ChatMessageListLoader chatMessageListLoader, Continuation continuation) {
        super(continuation);
        this.owner = chatMessageListLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resume, which emit can test when it
        // receives this object back.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
