/*
 * Holds the suspended state of ThumbnailLoader.loadWithBlurBackground: both image views, the
 * source, ref, width and label are kept here across suspensions. invokeSuspend records the resumed
 * value, flags label and calls that method again with this object as its continuation.
 */
package media.thumb;

import android.widget.ImageView;

public final class LoadImagePairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ThumbnailLoader loader;
    public ImageView primaryView;
    public ImageView secondaryView;
    public Object source;
    public String ref;
    public int width;
    public Object result;
    public int label;
    public final ThumbnailLoader loader2;

    public LoadImagePairContinuation(ThumbnailLoader thumbnailLoader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader2 = thumbnailLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.loader2.loadWithBlurBackground(null, null, null, 0, null, this);
    }
}
