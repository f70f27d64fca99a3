/*
 * Holds the suspended state of ThumbnailLoader.resolveKey, keeping the image source and label
 * across suspensions. invokeSuspend records the resumed value, flags label and calls resolveKey
 * again with this object as its continuation.
 */
package media.thumb;

public final class LoadSourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ImageSource imageSource;
    public Object result;
    public int label;
    public final ThumbnailLoader loader;

    public LoadSourceContinuation(ThumbnailLoader thumbnailLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = thumbnailLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.loader.resolveKey(null, this);
    }
}
