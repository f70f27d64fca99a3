/*
 * Waits for a batch of Glide image loads and runs onAllLoaded after the last one ends, whether it
 * loaded or failed. pendingCount and finished are passed in, so several listeners can share one
 * count. Each callback decrements the count. The callback that takes it to 0 or below and wins the
 * compareAndSet on finished cancels removeCallback on the RecyclerView, clears the fragment's
 * imageLoadListener and invokes the completion.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final kotlin.jvm.functions.Function0 onAllLoaded;
    public final Runnable removeCallback;
    public final AtomicInteger pendingCount;
    public final AtomicBoolean finished;
    public final RecyclerView recyclerView;
    public final ChatFragment owner;

    public ImageLoadListener(AtomicInteger atomicInteger, AtomicBoolean atomicBoolean, RecyclerView recyclerView, Runnable runnable, ChatFragment chatFragment, kotlin.jvm.functions.Function0 function0) {
        this.pendingCount = atomicInteger;
        this.finished = atomicBoolean;
        this.recyclerView = recyclerView;
        this.removeCallback = runnable;
        this.owner = chatFragment;
        this.onAllLoaded = function0;
    }

    // Runs the completion callback once, after the last pending image has finished.
    @Override
    public final boolean onResourceReady(Drawable drawable, Object obj2, Target<Drawable> target, DataSource dataSource, boolean z) {
        // With pendingCount starting at 3, the third callback brings it to 0. The compareAndSet
        // lets only the first caller past that point run the completion, even if later callbacks
        // drive the count below 0.
        Intrinsics.checkNotNullParameter(obj2, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        if (this.pendingCount.decrementAndGet() <= 0 && this.finished.compareAndSet(false, true)) {
            this.recyclerView.removeCallbacks(this.removeCallback);
            this.owner.imageLoadListener = null;
            this.onAllLoaded.invoke();
        }
        // Returning false lets Glide go on to deliver the image to its target as usual.
        return false;
    }

    /**
     * A failed load counts as finished too, so one broken image cannot hold up the completion.
     */
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (this.pendingCount.decrementAndGet() <= 0 && this.finished.compareAndSet(false, true)) {
            this.recyclerView.removeCallbacks(this.removeCallback);
            this.owner.imageLoadListener = null;
            this.onAllLoaded.invoke();
        }
        // Returning false leaves Glide's normal failure handling in place.
        return false;
    }
}
