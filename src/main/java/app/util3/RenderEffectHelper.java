package app.util3;

import android.graphics.RenderEffect;
import android.view.View;

/** Sets a view's RenderEffect (API 31 and later). */
public final class RenderEffectHelper {
    private RenderEffectHelper() {
    }

    public static void setRenderEffect(View view, RenderEffect effect) {
        view.setRenderEffect(effect);
    }
}
