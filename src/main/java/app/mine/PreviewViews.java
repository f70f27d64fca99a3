/*
 * Groups the inflated overlay root with its background and foreground image views, so they can be
 * passed around and updated together.
 */
package app.mine;

import android.view.View;
import android.widget.ImageView;

public final class PreviewViews {
    public final View rootView;
    public final ImageView backgroundView;
    public final ImageView foregroundView;

    public PreviewViews(View rootView, ImageView backgroundView, ImageView foregroundView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.foregroundView = foregroundView;
    }
}
