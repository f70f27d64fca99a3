/*
 * Holds a LinearLayout root and two TextViews stored exactly as passed, with no lookup or null
 * check, and getRoot() returns the root.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PriceBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvFriends;
    public final TextView tvFollowing;

    public PriceBinding(LinearLayout root, TextView tvFriends, TextView tvFollowing) {
        this.root = root;
        this.tvFriends = tvFriends;
        this.tvFollowing = tvFollowing;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
