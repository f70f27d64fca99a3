/*
 * Glide request listener for GIF loads. Once the animated drawable is ready, it is set to repeat
 * without end and started if it is not already playing. Both callbacks return false, so Glide
 * still hands the result or the failure on to its target.
 */
package app.location2;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class AutoStartAnimationListener implements RequestListener {
    public boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request decodes a GifDrawable; any other resource type fails here.
        GifDrawable gifDrawable = (GifDrawable) obj;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        gifDrawable.setLoopCount(GifDrawable.LOOP_FOREVER);
        if (!gifDrawable.isRunning()) {
            gifDrawable.start();
        }
        return false;
    }

    public boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
        return false;
    }
}
