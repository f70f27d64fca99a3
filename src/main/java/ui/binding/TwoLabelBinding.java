package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stores two labels under a LinearLayout root without checks, and getRoot() always returns that root.
 */
public final class TwoLabelBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView labelText;
    public final TextView valueText;

    public TwoLabelBinding(LinearLayout root, TextView labelText, TextView valueText) {
        this.root = root;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
