package app.oss;

public final class ObjectStoreKeyContinuation extends zb.c_2 {

    public String key;
    public Object result;
    public int label;
    public final ObjectStore store;

    public ObjectStoreKeyContinuation(ObjectStore objectStore, xb.e_2 continuation) {
        super(continuation);
        this.store = objectStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering.
        this.label |= Integer.MIN_VALUE;
        // The outcome is returned unwrapped, including the suspended marker.
        return this.store.resolveSingleUrl(null, this);
    }
}
