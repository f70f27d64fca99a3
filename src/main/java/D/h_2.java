package D;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** R8-renamed view-binding lookup: the child of root with the given id, or null. */
public final class h_2 {
    private h_2() {
    }

    public static <T extends View> T h(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
