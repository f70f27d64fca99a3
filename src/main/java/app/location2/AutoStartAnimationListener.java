package app.location2;

import app.gif.GifDrawable;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import target.Target;
import androidx.media3.datasource.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class AutoStartAnimationListener implements RequestListener {
    /**
     * Assumes the resource is a GifDrawable, and the cast throws otherwise. The loop count is set
     * before starting, and a running animation is not restarted.
     */
    public void onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        GifDrawable gifDrawable = (GifDrawable) obj;
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        gifDrawable.maxLoopCount = -1;
        if (!gifDrawable.isRunning) {
            gifDrawable.start();
        }
    }

    /**
     * Failures only check the argument. Nothing is reported.
     */
    public void onLoadFailed(GlideException glideException, Target target) {
        Intrinsics.checkNotNullParameter(target, "target");
    }
}
