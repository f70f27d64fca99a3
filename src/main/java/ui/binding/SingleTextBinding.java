package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * One class serves two layouts. type records the factory that built it: 0 for bindHeader and 3 for
 * bindFooter; 5 is the footprint section header, read as tvSection; 6 is the moment view-count
 * badge, read as messageText.
 */
public final class SingleTextBinding implements ViewBinding {
    public final int type;
    public final LinearLayout root;
    public final TextView text;
    public final TextView tvSection;
    public final TextView messageText;

    public SingleTextBinding(LinearLayout root, TextView text, int type) {
        this.type = type;
        this.root = root;
        this.text = text;
        this.tvSection = text;
        this.messageText = text;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Needs a single TextView child, and a missing one throws a NullPointerException naming its
     * ID.
     */
    public static SingleTextBinding bindHeader(View view) {
        TextView v = (TextView) ViewBindings.findChildViewById(view, 2131365143);
        if (v != null) {
            return new SingleTextBinding((LinearLayout) view, v, 0);
        }

        String resourceName = view.getResources().getResourceName(2131365143);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Works like bindHeader but uses a different child ID and sets type 3. Both factories assume a
     * LinearLayout root.
     */
    public static SingleTextBinding bindFooter(View view) {
        TextView v = (TextView) ViewBindings.findChildViewById(view, 2131365112);
        if (v != null) {
            return new SingleTextBinding((LinearLayout) view, v, 3);
        }

        String resourceName = view.getResources().getResourceName(2131365112);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
