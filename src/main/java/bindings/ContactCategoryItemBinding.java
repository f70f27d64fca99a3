package bindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Category row of the contacts list (item_contact_category): icon, unread badge and title. */
public final class ContactCategoryItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconImage;
    public final TextView badgeText;
    public final TextView titleText;

    public ContactCategoryItemBinding(ConstraintLayout rootView, ImageView iconImage, TextView badgeText, TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
