package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import u2.a_2;

/**
 * Two-view binding: b() returns root, and content is the inner LinearLayout.
 */
public final class PairRowBinding implements a_2 {
    public final LinearLayout root;
    public final LinearLayout content;

    public PairRowBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.content = linearLayout2;
    }

    @Override
    public final View b() {
        return root;
    }
}
