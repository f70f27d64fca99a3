/*
 * Keeps the timeMillis, result and resume label of fetchGroupLabelId on
 * PrivateSpaceGroupSettingsViewModel between suspensions and re-enters that method on resume.
 */
package app.privatespace.group;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend-state continuation for {@link PrivateSpaceGroupSettingsViewModel#fetchGroupLabelId}.
 */
public final class WaitContinuation extends ContinuationImpl {
    public final PrivateSpaceGroupSettingsViewModel owner;
    public long timeMillis;
    public Object result;
    public int label;

    public WaitContinuation(PrivateSpaceGroupSettingsViewModel owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells fetchGroupLabelId to resume from this object's saved state rather
        // than build a new continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchGroupLabelId(0L, this);
    }
}
