package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.IncludeTitleBarBinding;

/**
 * Wraps a LinearLayout root with an included title bar binding, and b() returns that root.
 */
public final class SimpleRowBinding implements u2.a_2 {
    public final LinearLayout root;
    public final IncludeTitleBarBinding contentSection;

    public SimpleRowBinding(LinearLayout root, IncludeTitleBarBinding contentSection) {
        this.root = root;
        this.contentSection = contentSection;
    }

    public static SimpleRowBinding inflate(android.view.LayoutInflater inflater) {
        return app.feed.moments.UserVideoBindingInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public final View b() {
        return root;
    }
}
