package app.ui;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** The blur that image backgrounds get from API 31 (older releases blur the bitmap itself). */
public final class ShaderTileModeHelper {
    private ShaderTileModeHelper() {
    }

    public static RenderEffect createEffect(Shader.TileMode tileMode) {
        return RenderEffect.createBlurEffect(25f, 25f, tileMode);
    }
}
