package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

/**
 * View binding for activity_private_space_group_qrcode: the private-space title bar, the share card
 * (group avatar, QR code, expiry row) and the share/save actions.
 */
public final class ActivityPrivateSpaceGroupQrcodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MediaBinding layoutToolbar;
    public final LinearLayout layoutQrShareCard;
    public final ImageView ivGroupAvatar;
    public final ImageView ivQrCode;
    public final LinearLayout layoutExpire;
    public final TextView tvExpire;
    public final LinearLayout layoutBottomActions;
    public final TextView btnShare;
    public final TextView btnSave;

    public final TextView tvGroupName;

    public ActivityPrivateSpaceGroupQrcodeBinding(LinearLayout rootView, MediaBinding layoutToolbar, LinearLayout layoutQrShareCard,
            ImageView ivGroupAvatar, ImageView ivQrCode, LinearLayout layoutExpire, TextView tvExpire,
            LinearLayout layoutBottomActions, TextView btnShare, TextView btnSave) {
        this.rootView = rootView;
        this.tvGroupName = rootView.findViewById(R.id.ps_group_qr_group_name);
        this.layoutToolbar = layoutToolbar;
        this.layoutQrShareCard = layoutQrShareCard;
        this.ivGroupAvatar = ivGroupAvatar;
        this.ivQrCode = ivQrCode;
        this.layoutExpire = layoutExpire;
        this.tvExpire = tvExpire;
        this.layoutBottomActions = layoutBottomActions;
        this.btnShare = btnShare;
        this.btnSave = btnSave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceGroupQrcodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_private_space_group_qrcode, null, false));
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityPrivateSpaceGroupQrcodeBinding bind(View view) {
        int[] ids = {R.id.layout_toolbar, R.id.ps_group_qr_card, R.id.ps_group_qr_avatar, R.id.ps_group_qr_code,
                R.id.ps_group_qr_expire_row, R.id.ps_group_qr_expire, R.id.ps_group_qr_actions, R.id.ps_group_qr_share,
                R.id.ps_group_qr_save};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityPrivateSpaceGroupQrcodeBinding((LinearLayout) view, MediaBinding.bind(views[0]), (LinearLayout) views[1],
                (ImageView) views[2], (ImageView) views[3], (LinearLayout) views[4], (TextView) views[5],
                (LinearLayout) views[6], (TextView) views[7], (TextView) views[8]);
    }
}
