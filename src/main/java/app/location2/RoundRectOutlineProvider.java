/*
 * Outline provider that gives a view a rounded-rectangle outline spanning its current full width
 * and height.
 */
package app.location2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import kotlin.jvm.internal.Intrinsics;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    /**
     * Corner radius in pixels, as Outline.setRoundRect takes it.
     */
    public final int radius;

    public RoundRectOutlineProvider(int i) {
        this.radius = i;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(outline, "outline");
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
    }
}
