package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Reads a colour resource for the context's theme. */
public final class ColorLookup {
    private ColorLookup() {
    }

    public static int resolve(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
