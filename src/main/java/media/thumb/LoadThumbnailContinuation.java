/*
 * Holds the suspended state of ThumbnailLoader.getBitmap, keeping the loader, ref and label across
 * suspensions. invokeSuspend records the resumed value, flags label and calls getBitmap again with
 * this object as its continuation.
 */
package media.thumb;

public final class LoadThumbnailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ThumbnailLoader loader;
    public String ref;
    public Object result;
    public int label;
    public final ThumbnailLoader thumbnailLoader;

    public LoadThumbnailContinuation(ThumbnailLoader thumbnailLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.thumbnailLoader = thumbnailLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.thumbnailLoader.getBitmap(null, this);
    }
}
