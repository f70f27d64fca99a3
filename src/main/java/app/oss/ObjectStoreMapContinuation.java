/*
 * Continuation for SignedUrlResolver.resolveUrls. On resume it stores the value in result, sets
 * the sign bit of label, and calls resolveUrls again with a null argument and this object. The
 * store, key, entries, map and value fields are not written in this class.
 */
package app.oss;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ObjectStoreMapContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SignedUrlResolver store;
    public Object key;
    public Iterator entries;
    public LinkedHashMap map;
    public Object value;
    public Object result;
    public int label;
    public final SignedUrlResolver store2;

    public ObjectStoreMapContinuation(SignedUrlResolver objectStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store2 = objectStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.store2.resolveUrls(null, this);
        return outcome;
    }
}
