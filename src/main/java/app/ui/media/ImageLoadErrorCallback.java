/*
 * Extends s2.c_2. Its a override adds the view to LoadingOverlay.animatingViews, so repeat calls
 * for the same view do nothing. On the first call it passes itself to loader.c and posts a
 * DispatchRunnable carrying the view and fallback 140 ms later.
 */
package app.ui.media;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.dispatch4.DispatchRunnable;
import kotlin.jvm.functions.Function0;

public final class ImageLoadErrorCallback extends s2.c_2 {
    public final Function0 fallback;

    public final ImageView imageView;

    public final s2.f_2 loader;

    public ImageLoadErrorCallback(ImageView imageView, s2.f_2 loader, Function0 fallback) {
        this.imageView = imageView;
        this.loader = loader;
        this.fallback = fallback;
    }

    @Override
    public final void a(Drawable drawable) {
        // Only the first callback for a view schedules the fallback.
        if (!LoadingOverlay.animatingViews.add(imageView)) {
            return;
        }
        loader.c(this);
        imageView.postDelayed(
                new DispatchRunnable(11, imageView, fallback),
                140L
        );
    }
}
