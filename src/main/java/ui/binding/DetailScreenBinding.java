/*
 * Groups the views of a detail screen, three of which are whole CardGridBinding rows, into one
 * holder with a ConstraintLayout root.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Embeds three CardGridBinding instances and stores every field as given. getRoot() returns only the
 * outer ConstraintLayout, never any card's own root.
 */
public final class DetailScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView priceText;
    /**
     * Typed as plain View, so callers need a cast to use anything beyond View methods; the same
     * holds for bottomBar.
     */
    public final View mediaPublishOverlay;
    public final EditText noteInput;
    public final ImageView coverImage;
    /**
     * Each row field is a complete CardGridBinding, so a row's title, icon and preview views are
     * reached through it, for example rowLocation.tvTitle.
     */
    public final CardGridBinding rowLinkProduct;
    public final CardGridBinding rowLocation;
    public final CardGridBinding rowVisibility;
    public final View bottomBar;

    public DetailScreenBinding(ConstraintLayout root, TextView titleText, TextView priceText, View mediaPublishOverlay,
            EditText noteInput, ImageView coverImage, CardGridBinding rowLinkProduct, CardGridBinding rowLocation,
            CardGridBinding rowVisibility, View bottomBar) {
        this.root = root;
        this.titleText = titleText;
        this.priceText = priceText;
        this.mediaPublishOverlay = mediaPublishOverlay;
        this.noteInput = noteInput;
        this.coverImage = coverImage;
        this.rowLinkProduct = rowLinkProduct;
        this.rowLocation = rowLocation;
        this.rowVisibility = rowVisibility;
        this.bottomBar = bottomBar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
