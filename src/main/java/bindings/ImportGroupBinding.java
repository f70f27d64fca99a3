package bindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row of the import-group list: group avatar, selection mark, group name and subtitle.
 */
public final class ImportGroupBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView selectIcon;
    public final TextView nameText;
    public final TextView subtitleText;

    public ImportGroupBinding(ConstraintLayout rootView, ImageView ivAvatar, ImageView selectIcon, TextView nameText, TextView subtitleText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.selectIcon = selectIcon;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
