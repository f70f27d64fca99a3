package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stores two labels under a LinearLayout root without checks, and b() always returns that root.
 */
public final class TwoLabelBinding implements u2.a_2 {
    public final LinearLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public TwoLabelBinding(LinearLayout root, TextView firstLabel, TextView secondLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final View b() {
        return root;
    }
}
