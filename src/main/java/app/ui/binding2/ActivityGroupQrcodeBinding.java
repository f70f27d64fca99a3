package app.ui.binding2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding for activity_group_qrcode (the group QR code screen); GroupQrCodeBindingInflater builds it. */
public final class ActivityGroupQrcodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnSaveAlbum;
    public final TextView btnShareFriend;
    public final ImageView ivGroupAvatar;
    public final ImageView ivQrCode;
    public final LinearLayout layoutBottomActions;
    public final LinearLayout layoutExpire;
    public final FrameLayout layoutQrShareCard;
    public final TextView tvExpire;
    public final TextView tvGroupName;

    public ActivityGroupQrcodeBinding(LinearLayout rootView, TextView btnSaveAlbum, TextView btnShareFriend, ImageView ivGroupAvatar,
            ImageView ivQrCode, LinearLayout layoutBottomActions, LinearLayout layoutExpire, FrameLayout layoutQrShareCard,
            TextView tvExpire, TextView tvGroupName) {
        this.rootView = rootView;
        this.btnSaveAlbum = btnSaveAlbum;
        this.btnShareFriend = btnShareFriend;
        this.ivGroupAvatar = ivGroupAvatar;
        this.ivQrCode = ivQrCode;
        this.layoutBottomActions = layoutBottomActions;
        this.layoutExpire = layoutExpire;
        this.layoutQrShareCard = layoutQrShareCard;
        this.tvExpire = tvExpire;
        this.tvGroupName = tvGroupName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
