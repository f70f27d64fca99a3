package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/**
 * Change-password screen of the private space: back button, title bar, the step indicator, the step's title,
 * subtitle and hint, the PIN section and the forgot-password section (as on the enter-password screen).
 */
public final class PrivateSpaceChangePasswordBinding implements ViewBinding {
    public final View rootView;
    public final ImageView backButton;
    public final View titleBar;
    public final StepIndicatorBinding layoutSteps;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final PrivateSpaceEnterPasswordBinding.PinSection pinSection;
    public final PrivateSpaceEnterPasswordBinding.ForgotSection forgotSection;

    public PrivateSpaceChangePasswordBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.layoutSteps = new StepIndicatorBinding(rootView.findViewById(R.id.layoutSteps));
        this.titleText = rootView.findViewById(R.id.titleText);
        this.subtitleText = rootView.findViewById(R.id.subtitleText);
        this.hintText = rootView.findViewById(R.id.hintText);
        this.pinSection = new PrivateSpaceEnterPasswordBinding.PinSection(rootView);
        this.forgotSection = new PrivateSpaceEnterPasswordBinding.ForgotSection(rootView);
    }

    public static PrivateSpaceChangePasswordBinding inflate(LayoutInflater inflater) {
        return new PrivateSpaceChangePasswordBinding(inflater.inflate(R.layout.private_space_change_password, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
