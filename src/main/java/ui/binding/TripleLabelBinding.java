/*
 * Binds a row of three labels: bind(View) looks them up by ID in order and aborts at the first
 * missing one with a NullPointerException naming its resource. Otherwise it wraps them with the
 * view cast to LinearLayout.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class TripleLabelBinding implements ViewBinding {
    /**
     * Set by whoever calls the constructor; bind always stores 1.
     */
    public final int type;
    public final LinearLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * Stores the arguments as given, accepts any type value and null-checks nothing.
     */
    public TripleLabelBinding(LinearLayout root, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            int type) {
        this.type = type;
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static TripleLabelBinding bind(View view) {
        int id = 0;
        TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, 2131365059);
        if (firstLabel != null) {
            TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, 2131365060);
            if (secondLabel != null) {
                TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, 2131365062);
                if (thirdLabel != null) {
                    // The root cast throws ClassCastException if the view is not a LinearLayout,
                    // after all three labels were found.
                    return new TripleLabelBinding((LinearLayout) view, firstLabel, secondLabel, thirdLabel, 1);
                }
                id = 2131365062;
            } else {
                id = 2131365060;
            }
        } else {
            id = 2131365059;
        }

        // id holds the ID of the first label lookup that returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
