package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Minimal binding with a LinearLayout root and one avatar ImageView, both passed in by the caller.
 */
public final class AvatarBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView avatarView;

    public AvatarBinding(LinearLayout rootView, ImageView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
