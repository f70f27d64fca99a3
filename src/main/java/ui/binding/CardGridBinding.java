/*
 * Binds a card row layout: bind(View) looks up eight required children by ID under the given view
 * and casts each to its widget type. It then wraps seven of them, plus the view itself cast to
 * LinearLayout, in a holder whose fields never change. The lookups run in a fixed order, and the
 * first null aborts the bind with a NullPointerException naming that ID's resource.
 * DetailScreenBinding holds three instances of this class as rows.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;

public final class CardGridBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivArrow;
    public final ImageView ivIcon;
    public final ImageView btnProductPreview;
    public final ImageView ivProductImage;
    public final LinearLayout layoutProductPreview;
    public final TextView tvTitle;
    public final TextView tvProductName;

    /**
     * Stores the arguments as given with no null or type checks; only bind guarantees that every
     * field is non-null.
     */
    public CardGridBinding(LinearLayout root, ImageView ivArrow, ImageView ivIcon, ImageView btnProductPreview,
            ImageView ivProductImage, LinearLayout layoutProductPreview, TextView tvTitle, TextView tvProductName) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.btnProductPreview = btnProductPreview;
        this.ivProductImage = ivProductImage;
        this.layoutProductPreview = layoutProductPreview;
        this.tvTitle = tvTitle;
        this.tvProductName = tvProductName;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static CardGridBinding bind(View view) {
        // The initial zero is never read, because each failing branch assigns the ID it was
        // looking for before the exception path uses it.
        int id = 0;
        // The card is required, so a missing one fails the bind, but it is not passed to the
        // constructor and no field exposes it.
        MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362166);
        if (card != null) {
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, 2131362670);
            if (ivArrow != null) {
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362797);
                if (ivIcon != null) {
                    ImageView btnProductPreview = (ImageView) ViewBindings.findChildViewById(view, 2131362876);
                    if (btnProductPreview != null) {
                        ImageView ivProductImage = (ImageView) ViewBindings.findChildViewById(view, 2131362878);
                        if (ivProductImage != null) {
                            LinearLayout layoutProductPreview = (LinearLayout) ViewBindings.findChildViewById(view, 2131363337);
                            if (layoutProductPreview != null) {
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, 2131364668);
                                if (tvTitle != null) {
                                    TextView tvProductName = (TextView) ViewBindings.findChildViewById(view, 2131364843);
                                    if (tvProductName != null) {
                                        // The root cast throws ClassCastException if the bound
                                        // view is not a LinearLayout, and this only happens after
                                        // all eight children were found.
                                        return new CardGridBinding((LinearLayout) view, ivArrow, ivIcon,
                                                btnProductPreview, ivProductImage, layoutProductPreview, tvTitle, tvProductName);
                                    }
                                    id = 2131364843;
                                } else {
                                    id = 2131364668;
                                }
                            } else {
                                id = 2131363337;
                            }
                        } else {
                            id = 2131362878;
                        }
                    } else {
                        id = 2131362876;
                    }
                } else {
                    id = 2131362797;
                }
            } else {
                id = 2131362670;
            }
        } else {
            id = 2131362166;
        }
        // Reached only when a lookup returned null. For example, if the title view is missing, id
        // holds the title ID, the message names that resource, and the product name lookup never
        // runs.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
