package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** A header bar: its root row, two icons, two slots and a title. */
public final class FriendProfileBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView leftIcon;
    public final ImageView iconMiddle;
    public final View slot;
    public final View rightSlot;
    public final LinearLayout rightGroup;
    public final TextView titleText;

    public FriendProfileBinding(LinearLayout root, ImageView leftIcon, ImageView iconMiddle, View slot, View rightSlot, LinearLayout rightGroup, TextView titleText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.iconMiddle = iconMiddle;
        this.slot = slot;
        this.rightSlot = rightSlot;
        this.rightGroup = rightGroup;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
