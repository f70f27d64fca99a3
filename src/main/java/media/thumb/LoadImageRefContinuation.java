/*
 * Holds the suspended state of ThumbnailLoader.loadThumbnail: the image view, image source, ref,
 * width and label are kept here across suspensions. invokeSuspend records the resumed value, flags
 * label and calls loadThumbnail again with this object as its continuation.
 */
package media.thumb;

import android.widget.ImageView;

public final class LoadImageRefContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object source;
    public ImageView imageView;
    public ImageSource imageSource;
    public String ref;
    public int width;
    public Object result;
    public int label;
    public final ThumbnailLoader loader;

    public LoadImageRefContinuation(ThumbnailLoader thumbnailLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = thumbnailLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadThumbnail(null, null, 0, null, this);
    }
}
