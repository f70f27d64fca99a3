/*
 * Continuation for SignedUrlResolver.resolveUrl. invokeSuspend stores the resumed value in result
 * and sets the sign bit of label. It then calls resolveUrl again with a null argument and this
 * object, returning whatever that call returns.
 */
package app.oss;

public final class ObjectStoreCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final SignedUrlResolver store;

    public ObjectStoreCallContinuation(SignedUrlResolver objectStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = objectStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.store.resolveUrl(null, this);
        return outcome;
    }
}
