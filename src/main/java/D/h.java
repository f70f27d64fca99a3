package D;

import android.view.View;

/** The R8-outlined view-binding lookup (D.h_2) under this name: the child of root with the given id, or null. */
public final class h {
    private h() {
    }

    public static <T extends View> T h(int id, View root) {
        return h_2.<T>h(id, root);
    }
}
