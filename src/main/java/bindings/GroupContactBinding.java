package bindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Group row of the private-space contacts: single avatar or a 2x2 member collage, name and member count.
 */
public final class GroupContactBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView ivCollage1;
    public final ImageView ivCollage2;
    public final ImageView ivCollage3;
    public final ImageView ivCollage4;
    public final GridLayout layoutCollage;
    public final TextView nameText;
    public final TextView countText;

    public GroupContactBinding(ConstraintLayout rootView, ImageView ivAvatar, ImageView ivCollage1, ImageView ivCollage2,
            ImageView ivCollage3, ImageView ivCollage4, GridLayout layoutCollage, TextView nameText, TextView countText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCollage1 = ivCollage1;
        this.ivCollage2 = ivCollage2;
        this.ivCollage3 = ivCollage3;
        this.ivCollage4 = ivCollage4;
        this.layoutCollage = layoutCollage;
        this.nameText = nameText;
        this.countText = countText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
