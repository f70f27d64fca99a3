/*
 * Binds one of three product-list layouts in a single class. Each constructor fixes a type code
 * and accepts different concrete views for the shared fields, so section, mainView and bodyView
 * hold different classes per type. Only type 2 has a static factory: bind(View) finds ten required
 * children by ID in a fixed order. It stops at the first missing one with a NullPointerException
 * naming its resource, and otherwise passes them to the type 2 constructor.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductListBinding implements ViewBinding {
    // Layout variant this binding was created for.
    public final int type;
    public final LinearLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    /**
     * Holds an EmptyStateBinding for type 1, an ImMainContentBinding for type 0 and a LinearLayout
     * for type 2, so callers must check type before casting it.
     */
    public final Object section;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    /**
     * A RecyclerView for types 0 and 1, but an ImageView for type 2.
     */
    public final View mainView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    /**
     * A TextView for type 1, a NestedScrollView for type 0 and, when built by bind, the root
     * layout itself for type 2.
     */
    public final View bodyView;
    public final View footer;

    /**
     * Builds type 1 with a nested EmptyStateBinding in section and a RecyclerView in mainView, and
     * checks nothing.
     */
    public ProductListBinding(LinearLayout root, ImageView firstImage, ImageView secondImage,
            EmptyStateBinding section, LinearLayout firstContainer, LinearLayout secondContainer,
            RecyclerView mainView, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView bodyView,
            View footer) {
        this.type = 1;
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.section = section;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.mainView = mainView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.bodyView = bodyView;
        this.footer = footer;
    }

    /**
     * Checks three containers, three images, three labels and a footer, in that order. For
     * example, with the second image missing, the message names that image's ID and no label is
     * looked up.
     */
    public static ProductListBinding bind(View view) {
        int id = 0;
        LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362094);
        if (firstContainer != null) {
            LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362095);
            if (secondContainer != null) {
                LinearLayout thirdContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362096);
                if (thirdContainer != null) {
                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131362917);
                    if (firstImage != null) {
                        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, 2131362918);
                        if (secondImage != null) {
                            ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, 2131362919);
                            if (thirdImage != null) {
                                // The root cast runs before any label lookup, so a view that is
                                // not a LinearLayout throws ClassCastException even when a later
                                // label is missing.
                                LinearLayout rootLayout = (LinearLayout) view;
                                TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, 2131364964);
                                if (firstLabel != null) {
                                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, 2131364965);
                                    if (secondLabel != null) {
                                        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, 2131364966);
                                        if (thirdLabel != null) {
                                            View footer = ViewBindings.findChildViewById(view, 2131365286);
                                            if (footer != null) {
                                                // The argument types match only the type 2
                                                // constructor. It stores the third container in
                                                // section, the third image in mainView and the root
                                                // itself in bodyView, beside the two containers, two
                                                // images, three labels and the footer.
                                                return new ProductListBinding(rootLayout, firstContainer,
                                                        secondContainer, thirdContainer, firstImage, secondImage,
                                                        thirdImage, rootLayout, firstLabel, secondLabel, thirdLabel,
                                                        footer);
                                            }
                                            id = 2131365286;
                                        } else {
                                            id = 2131364966;
                                        }
                                    } else {
                                        id = 2131364965;
                                    }
                                } else {
                                    id = 2131364964;
                                }
                            } else {
                                id = 2131362919;
                            }
                        } else {
                            id = 2131362918;
                        }
                    } else {
                        id = 2131362917;
                    }
                } else {
                    id = 2131362096;
                }
            } else {
                id = 2131362095;
            }
        } else {
            id = 2131362094;
        }

        // id holds the ID of the lookup that returned null, since every failing branch sets it
        // before reaching here.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot(), typed as a LinearLayout.
     */
    public final LinearLayout getLinearRoot() {
        return root;
    }

    /**
     * Builds type 0 with an ImMainContentBinding in section and a NestedScrollView in bodyView.
     */
    public ProductListBinding(LinearLayout root, ImageView firstImage, ImageView secondImage,
            LinearLayout firstContainer, LinearLayout secondContainer, ImMainContentBinding section,
            RecyclerView mainView, NestedScrollView bodyView, TextView firstLabel, TextView secondLabel,
            TextView thirdLabel, View footer) {
        this.type = 0;
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.section = section;
        this.mainView = mainView;
        this.bodyView = bodyView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.footer = footer;
    }

    /**
     * Builds type 2; bind calls it and passes the root layout as both root and bodyView.
     */
    public ProductListBinding(LinearLayout root, LinearLayout firstContainer, LinearLayout secondContainer,
            LinearLayout section, ImageView firstImage, ImageView secondImage, ImageView mainView,
            LinearLayout bodyView, TextView firstLabel, TextView secondLabel, TextView thirdLabel, View footer) {
        this.type = 2;
        this.root = root;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.section = section;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.mainView = mainView;
        this.bodyView = bodyView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.footer = footer;
    }
}
