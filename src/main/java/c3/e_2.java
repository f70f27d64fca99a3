package c3;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** R8-renamed WindowCompat: whether the decor view fits the system windows. */
public final class e_2 {
    private e_2() {
    }

    public static void j(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
