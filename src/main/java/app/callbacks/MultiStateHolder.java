package app.callbacks;

/**
 * One event handed to the result listeners: the record built by the caller and the mode it was
 * built for.
 */
public final class MultiStateHolder {
    public final Object payload;
    public final int mode;

    public MultiStateHolder(Object payload, int mode) {
        this.payload = payload;
        this.mode = mode;
    }
}
