package c3;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** R8-renamed androidx.core.os.BundleKt: a bundle of the key/value pairs. */
public final class g_2 {
    private g_2() {
    }

    public static Bundle l(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
