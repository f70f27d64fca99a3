package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding that holds only its LinearLayout root; kind says which of the item layouts was inflated.
 */
public final class ItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final int kind;

    public ItemBinding(LinearLayout root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
