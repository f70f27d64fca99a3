/*
 * Continuation for SignedUrlResolver.resolveSingleUrl. On resume it stores the value in result and
 * sets the sign bit of label. It then calls resolveSingleUrl again with a null argument and this
 * object. key is not set in this class.
 */
package app.oss;

public final class ObjectStoreKeyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public String key;
    public Object result;
    public int label;
    public final SignedUrlResolver store;

    public ObjectStoreKeyContinuation(SignedUrlResolver objectStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = objectStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.resolveSingleUrl(null, this);
    }
}
