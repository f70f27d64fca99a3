package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Binding of a system row (chat view type 6): the notice text and its time bar. */
public final class ItemTimeDividerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvNotice;
    public final TextView tvTime;

    public ItemTimeDividerBinding(LinearLayout root, TextView tvNotice, TextView tvTime) {
        this.root = root;
        this.tvNotice = tvNotice;
        this.tvTime = tvTime;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
