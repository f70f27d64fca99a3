/*
 * Receives the outcome of a font request: a failure reason code, or a retrieved Typeface.
 */
package app.util3;

import android.graphics.Typeface;

public abstract class FontRequestCallback {
    public abstract void onFontRequestFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean isApproximate);
}
