package media.thumb;

/**
 * Keeps the image source of a suspended resolveKey call between resumptions.
 */
public final class LoadSourceContinuation extends zb.c_2 {
    public ImageSource imageSource;
    public Object result;
    public int label;
    public final ThumbnailLoader loader;

    public LoadSourceContinuation(ThumbnailLoader thumbnailLoader, xb.e_2 continuation) {
        super(continuation);
        this.loader = thumbnailLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The null argument is not used on resumption; the state comes from this object.
        return this.loader.resolveKey(null, this);
    }
}
