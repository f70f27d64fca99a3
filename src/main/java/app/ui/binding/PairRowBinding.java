package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Two-view binding: getRoot() returns root, and content is the inner LinearLayout.
 */
public final class PairRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout content;

    public PairRowBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.content = linearLayout2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
