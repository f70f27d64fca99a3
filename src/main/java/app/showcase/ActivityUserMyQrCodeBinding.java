package app.showcase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;


/**
 * Binding of activity_user_my_qr_code (UserMyQrCodeActivity): the share card with avatar,
 * nickname, QR code and hints, its scroll view, and the save and share buttons.
 */
public final class ActivityUserMyQrCodeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnSave;
    public final TextView btnShare;
    public final ImageView ivAvatar;
    public final ImageView ivQrCode;
    public final FrameLayout layoutQrShareCard;
    public final ScrollView scrollQrCode;
    public final TextView tvDescription;
    public final TextView tvHint;
    public final TextView tvNickname;
    public final TextView tvIxrivelId;

    public ActivityUserMyQrCodeBinding(LinearLayout rootView, TextView btnSave, TextView btnShare, ImageView ivAvatar,
                                       ImageView ivQrCode, FrameLayout layoutQrShareCard, ScrollView scrollQrCode,
                                       TextView tvDescription, TextView tvHint, TextView tvNickname) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.ivAvatar = ivAvatar;
        this.ivQrCode = ivQrCode;
        this.layoutQrShareCard = layoutQrShareCard;
        this.scrollQrCode = scrollQrCode;
        this.tvDescription = tvDescription;
        this.tvHint = tvHint;
        this.tvNickname = tvNickname;
        this.tvIxrivelId = rootView.findViewById(R.id.tvIxrivelId);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUserMyQrCodeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_user_my_qr_code, null, false));
    }

    public static ActivityUserMyQrCodeBinding bind(View root) {
        int id = R.id.btnSave;
        TextView btnSave = root.findViewById(id);
        if (btnSave != null) {
            id = R.id.btnShare;
            TextView btnShare = root.findViewById(id);
            if (btnShare != null) {
                id = R.id.ivAvatar;
                ImageView ivAvatar = root.findViewById(id);
                if (ivAvatar != null) {
                    id = R.id.ivQrCode;
                    ImageView ivQrCode = root.findViewById(id);
                    if (ivQrCode != null) {
                        id = R.id.layoutQrShareCard;
                        FrameLayout layoutQrShareCard = root.findViewById(id);
                        if (layoutQrShareCard != null) {
                            id = R.id.scrollQrCode;
                            ScrollView scrollQrCode = root.findViewById(id);
                            if (scrollQrCode != null) {
                                id = R.id.tvDescription;
                                TextView tvDescription = root.findViewById(id);
                                if (tvDescription != null) {
                                    id = R.id.tvHint;
                                    TextView tvHint = root.findViewById(id);
                                    if (tvHint != null) {
                                        id = R.id.tvNickname;
                                        TextView tvNickname = root.findViewById(id);
                                        if (tvNickname != null) {
                                            return new ActivityUserMyQrCodeBinding((LinearLayout) root, btnSave, btnShare,
                                                    ivAvatar, ivQrCode, layoutQrShareCard, scrollQrCode, tvDescription,
                                                    tvHint, tvNickname);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
