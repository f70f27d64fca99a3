package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row of the phone-contacts friends list (item_phone_contact): avatar, spirit badge, name, nickname, friend icon and status. */
public final class PhoneContactItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout contentLayout;
    public final ImageView ivAvatar;
    public final ImageView friendIconImage;
    public final ImageView ivSpiritBadge;
    public final TextView statusText;
    public final TextView nameText;
    public final TextView tvNickname;

    public PhoneContactItemBinding(LinearLayout rootView, LinearLayout contentLayout, ImageView ivAvatar, ImageView friendIconImage,
            ImageView ivSpiritBadge, TextView statusText, TextView nameText, TextView tvNickname) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivAvatar = ivAvatar;
        this.friendIconImage = friendIconImage;
        this.ivSpiritBadge = ivSpiritBadge;
        this.statusText = statusText;
        this.nameText = nameText;
        this.tvNickname = tvNickname;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
