/*
 * Wraps a row inflated from the item_chat_mention_everyone layout: a LinearLayout root holding one
 * ImageView, which inflate finds by id and hands to the constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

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

    /**
     * Inflates with attach set to false so the returned root is the new row rather than the
     * parent. It then adds the row to parent by hand only when attachToParent is true, and in that
     * case parent must not be null.
     */
    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.ixrivel.feature_im.R.layout.item_chat_mention_everyone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AvatarBinding((LinearLayout) root, root.findViewById(com.ixrivel.feature_im.R.id.iv_mention_everyone_avatar));
    }
}
