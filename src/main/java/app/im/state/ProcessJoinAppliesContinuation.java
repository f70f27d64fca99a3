/*
 * Continuation for GroupApplyFetcher.processJoinApplies that keeps the source, the group, the
 * collection of applies and the threeDaysAgo value between suspension points.
 */
package app.im.state;

import java.util.Collection;

public final class ProcessJoinAppliesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final GroupApplyFetcher outer;
    public Object source;
    public Object group;
    public Collection applies;
    public long threeDaysAgo;

    public ProcessJoinAppliesContinuation(GroupApplyFetcher groupApplyFetcher, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = groupApplyFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls processJoinApplies again with null and zero for the leading arguments and this
        // continuation last, once obj is stored and label's sign bit is set.
        return this.outer.processJoinApplies(null, 0L, null, this);
    }
}
