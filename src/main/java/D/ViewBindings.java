package D;

import android.view.View;

/** The R8-outlined view-binding lookup (D.h_2) under this name: the child of root with the given id, or null. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T h(int id, View root) {
        return h_2.<T>h(id, root);
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return h_2.<T>h(id, root);
    }
}
