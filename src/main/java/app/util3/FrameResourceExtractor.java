package app.util3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a laid-out view (the QR share card) into a new bitmap of its own size. Callers check that
 * the view has a size first.
 */
public abstract class FrameResourceExtractor {
    public static Bitmap extract(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
