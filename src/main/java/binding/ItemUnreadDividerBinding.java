package binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of the new-messages divider row (chat view type 5); only its root is kept. */
public final class ItemUnreadDividerBinding implements ViewBinding {
    public final LinearLayout root;

    public ItemUnreadDividerBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
