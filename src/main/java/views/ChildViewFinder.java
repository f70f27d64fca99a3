package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View-binding lookups: each returns the child of root with the given id, or null when there is none. */
public final class ChildViewFinder {
    private ChildViewFinder() {
    }

    public static View find(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
