/*
 * Base drawable that owns one anti-aliased fill Paint and routes alpha, color-filter and color
 * changes onto it, so a subclass's draw only needs to use paint.
 */
package app.ui.loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintedDrawable extends Drawable {

    public final Paint paint;

    public PaintedDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The default fill color.
        paint.setColor(0xffaaaaaa);
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent whatever the paint's color or alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public final void setColor(int color) {
        paint.setColor(color);
    }
}
