/*
 * Holds a LinearLayout root and an included title bar binding, and builds itself only through a
 * shared inflater object.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.IncludeTitleBarBinding;

/**
 * Wraps a LinearLayout root with an included title bar binding, and getRoot() returns that root.
 */
public final class SimpleRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final IncludeTitleBarBinding contentSection;

    public SimpleRowBinding(LinearLayout root, IncludeTitleBarBinding contentSection) {
        this.root = root;
        this.contentSection = contentSection;
    }

    /**
     * Inflation, lookup and any checks happen inside the delegated invoke call; this method only
     * forwards the inflater and returns its result.
     */
    public static SimpleRowBinding inflate(android.view.LayoutInflater inflater) {
        return app.feed.moments.UserVideoBindingInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
