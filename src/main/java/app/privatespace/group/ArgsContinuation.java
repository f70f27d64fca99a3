/*
 * Keeps the locals and resume label of updateGroupAvatar between suspensions and re-enters that
 * method on resume.
 */
package app.privatespace.group;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend-state continuation for {@link PrivateSpaceGroupSettingsViewModel#updateGroupAvatar};
 * holds the locals kept across suspension points.
 */
public final class ArgsContinuation extends ContinuationImpl {
    public final PrivateSpaceGroupSettingsViewModel owner;
    public PrivateSpaceGroupSettingsViewModel spilledHost;
    public long startTime;
    public String key;
    public Object result;
    public int label;

    public ArgsContinuation(PrivateSpaceGroupSettingsViewModel owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so the callee takes up its saved
        // state from this object instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.updateGroupAvatar(0L, 0L, null, this);
    }
}
