package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View-binding lookups: each returns the child of root with the given id, or null when there is none. */
public final class ChildViewFinder {
    private ChildViewFinder() {
    }

    public static <T extends View> T find(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
