/*
 * Keeps the timeMillis, result and resume label of fetchGroupLabelId on PrivateSpaceGroupViewModel
 * between suspensions and re-enters that method on resume.
 */
package app.privatespace.group;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend-state continuation for {@link PrivateSpaceGroupViewModel#fetchGroupLabelId}.
 */
public final class DelayContinuation extends ContinuationImpl {
    public final PrivateSpaceGroupViewModel owner;
    public long timeMillis;
    public Object result;
    public int label;

    public DelayContinuation(PrivateSpaceGroupViewModel owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells fetchGroupLabelId to resume from this object's saved state.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchGroupLabelId(0L, this);
    }
}
