/*
 * Continuation for GroupApplyFetcher.fetchGroupData. Besides the label and the result, it keeps
 * the SocialGroupData in group across a suspension.
 */
package app.im.state;

import com.ixrivel.feature.im.data.dto.SocialGroupData;

public final class SocialGroupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final GroupApplyFetcher outer;
    public SocialGroupData group;

    public SocialGroupContinuation(GroupApplyFetcher groupApplyFetcher, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = groupApplyFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchGroupData(null, 0L, this) once the result is stored and label's sign bit
        // is set.
        return this.outer.fetchGroupData(null, 0L, this);
    }
}
