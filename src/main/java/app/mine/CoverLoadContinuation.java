/*
 * Kotlin continuation for the suspending MediaUrlResolver.resolveAll. Its fields keep that call's
 * collections, iterator, current string and step counter across suspensions, and resuming
 * re-enters resolveAll with this same object.
 */
package app.mine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class CoverLoadContinuation extends ContinuationImpl {
    public MediaUrlResolver resolver;
    public Collection source;
    public Iterator iterator;
    public String current;
    public Collection results;
    public Object result;
    public int label;
    public final MediaUrlResolver owner;

    public CoverLoadContinuation(MediaUrlResolver mediaUrlResolver, Continuation continuation) {
        super(continuation);
        this.owner = mediaUrlResolver;
    }

    @Override  // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves the lower bits as they were, before handing
        // this object back to resolveAll.
        this.label |= 0x80000000;
        return this.owner.resolveAll(null, this);
    }
}
