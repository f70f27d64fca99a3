/*
 * Draws a measured FrameLayout into a new ARGB_8888 bitmap of the same size. It returns null if
 * the view has no size or if creating or drawing the bitmap throws.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import runtime.Checks;
import results.ResultUtils;
import kotlin.Result.Failure;

public abstract class CardViewSnapshot {
    public static Bitmap capture(FrameLayout cardView) {
        Checks.checkNotNullParameter(cardView, "cardView");
        Object bitmapCreateAndDraw = null;
        // An unmeasured view reports zero size, which createBitmap would reject.
        if (cardView.getWidth() <= 0 || cardView.getHeight() <= 0) {
            return null;
        }
        try {
            bitmapCreateAndDraw = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
            Checks.checkNotNullExpressionValue(bitmapCreateAndDraw, "createBitmap(...)");
            cardView.draw(new Canvas((Bitmap) bitmapCreateAndDraw));
        } catch (Throwable th) {
            // Any throwable is caught here and ends up as a null return.
            bitmapCreateAndDraw = ResultUtils.fromException(th);
        }
        return (Bitmap) (bitmapCreateAndDraw instanceof Failure ? null : bitmapCreateAndDraw);
    }
}
