package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.IncludeTitleBarBinding;

/**
 * Wraps a LinearLayout root with an included title bar binding, and b() returns that root.
 */
public final class SimpleRowBinding implements u2.a_2 {
    public final LinearLayout root;
    public final IncludeTitleBarBinding titleBar;

    public SimpleRowBinding(LinearLayout root, IncludeTitleBarBinding titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

    @Override
    public final View b() {
        return root;
    }
}
