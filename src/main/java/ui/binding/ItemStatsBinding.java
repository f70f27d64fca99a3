/*
 * Binds a stats item of two images and two labels: bind(View) finds each child by ID in a fixed
 * order and returns a binding whose root is the given view cast to LinearLayout.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a LinearLayout root with two images and two labels, and getRoot() always returns that root.
 */
public final class ItemStatsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView firstLabel;
    public final TextView secondLabel;


    /**
     * Stores the views as given with no checks; only bind guarantees they are non-null.
     */
    public ItemStatsBinding(LinearLayout root, ImageView firstImage, ImageView secondImage, TextView firstLabel,
            TextView secondLabel, int variant) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Looks up both images, then both labels, and the first null stops the search. So if the first
     * image and the second label are both missing, the exception names only the first image's ID.
     */
    public static ItemStatsBinding bind(View view) {
        int id = 0;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131362814);
        if (firstImage != null) {
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, 2131362815);
            if (secondImage != null) {
                TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, 2131364699);
                if (firstLabel != null) {
                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, 2131364700);
                    if (secondLabel != null) {
                        // The root cast throws ClassCastException when the view is not a
                        // LinearLayout, after all four children were found.
                        return new ItemStatsBinding((LinearLayout) view, firstImage, secondImage, firstLabel,
                                secondLabel, 1);
                    }
                    id = 2131364700;
                } else {
                    id = 2131364699;
                }
            } else {
                id = 2131362815;
            }
        } else {
            id = 2131362814;
        }

        // getResourceName turns the failing ID into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
