package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/**
 * Lockout screen of the private space: back button, the remaining frozen time and the
 * forgot-password button.
 */
public final class ActivityPrivateSpaceLockoutBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ibBack;
    public final TextView tvFrozenTime;
    public final TextView tvShortTime;
    public final TextView btnForgotPassword;

    public ActivityPrivateSpaceLockoutBinding(View rootView) {
        this.rootView = rootView;
        this.ibBack = rootView.findViewById(R.id.ibBack);
        this.tvFrozenTime = rootView.findViewById(R.id.tvFrozenTime);
        this.tvShortTime = rootView.findViewById(R.id.tvShortTime);
        this.btnForgotPassword = rootView.findViewById(R.id.btnForgotPassword);
    }

    public static ActivityPrivateSpaceLockoutBinding inflate(LayoutInflater inflater) {
        return new ActivityPrivateSpaceLockoutBinding(inflater.inflate(R.layout.activity_private_space_lockout, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
