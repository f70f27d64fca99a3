package p0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** R8-renamed ContextCompat: a color resource as a color int, for the context's theme. */
public final class b_2 {
    private b_2() {
    }

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
