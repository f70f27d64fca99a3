/*
 * Glide listener whose mode decides both what target holds and how a load outcome is reported.
 * Modes 0 and 1 pass true or false to a callback. Any other mode records the outcome as a tag on
 * the cover view of a feed moment detail screen. Mode 0 also sets the loaded GIF to loop forever
 * and starts it. Every path returns false, letting Glide go on to deliver the resource or the
 * error to its target.
 */
package app.location2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;
import com.bumptech.glide.load.DataSource;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;

public final class MultiModeRequestListener implements RequestListener {
    /**
     * Modes 0 and 1 require target to be a Function1 and every other mode a
     * FeedMomentDetailActivity; a mismatch fails with a ClassCastException at the cast.
     */
    public final int mode;
    public final Object target;

    public MultiModeRequestListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Reached from onResourceReady for mode 1 and for modes other than 0; mode 0 is handled there
     * directly.
     */
    public final boolean onDrawableReady(Drawable drawable, Object model, DataSource dataSource) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((Function1) this.target).invoke(Boolean.TRUE);
                return false;
            // The failure path writes false under the same tag key, so code reading the tag can
            // tell whether the cover loaded.
            default:
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                ((FeedMomentDetailActivity) this.target).getBinding().ivMomentVideoCover
                        .setTag(2131362449, Boolean.TRUE);
                return false;
        }
    }

    @Override
    public boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.mode) {
            case 0: {
                // In this mode the resource must be a GifDrawable.
                GifDrawable gifDrawable = (GifDrawable) obj;
                Intrinsics.checkNotNullParameter(model, "model");
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                if (!gifDrawable.isRunning()) {
                    gifDrawable.start();
                }
                ((Function1) this.target).invoke(Boolean.TRUE);
                return false;
            }
            case 1:
                return onDrawableReady((Drawable) obj, model, dataSource);
            default:
                return onDrawableReady((Drawable) obj, model, dataSource);
        }
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(target, "target");
                ((Function1) this.target).invoke(Boolean.FALSE);
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(target, "target");
                ((Function1) this.target).invoke(Boolean.FALSE);
                return false;
            default:
                Intrinsics.checkNotNullParameter(target, "target");
                ((FeedMomentDetailActivity) this.target).getBinding().ivMomentVideoCover
                        .setTag(2131362449, Boolean.FALSE);
                return false;
        }
    }
}
