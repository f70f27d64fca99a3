package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import addfriend.ui.AddFriendBindingInflater;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the add-friend screen: the user's own card (avatar, QR code, hint, nickname and
 * ixrivel id) and the three entries below it (phone contacts, scan, search).
 */
public final class AddFriendBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView ivQrCode;
    public final LinearLayout phoneContactsView;
    public final LinearLayout qrScanView;
    public final LinearLayout searchView;
    public final TextView subtitleText;
    public final TextView nicknameText;
    public final TextView ixrivelIdText;

    public AddFriendBinding(LinearLayout rootView, ImageView ivAvatar, ImageView ivQrCode,
            LinearLayout phoneContactsView, LinearLayout qrScanView, LinearLayout searchView,
            TextView subtitleText, TextView nicknameText, TextView ixrivelIdText) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivQrCode = ivQrCode;
        this.phoneContactsView = phoneContactsView;
        this.qrScanView = qrScanView;
        this.searchView = searchView;
        this.subtitleText = subtitleText;
        this.nicknameText = nicknameText;
        this.ixrivelIdText = ixrivelIdText;
    }

    public static AddFriendBinding inflate(LayoutInflater inflater) {
        return AddFriendBindingInflater.Companion.getINFLATER().invoke(inflater);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
