package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/**
 * Enter-password screen of the private space: back button, title bar, the PIN section (six dots,
 * keypad, length text) and the forgot-password section.
 */
public final class PrivateSpaceEnterPasswordBinding implements ViewBinding {
    public final View rootView;
    public final ImageView backButton;
    public final View titleBar;
    public final PinSection pinSection;
    public final ForgotSection forgotSection;

    public PrivateSpaceEnterPasswordBinding(View rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.titleBar = rootView.findViewById(R.id.titleBar);
        this.pinSection = new PinSection(rootView);
        this.forgotSection = new ForgotSection(rootView);
    }

    public static PrivateSpaceEnterPasswordBinding inflate(LayoutInflater inflater) {
        return new PrivateSpaceEnterPasswordBinding(inflater.inflate(R.layout.private_space_enter_password, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The six PIN dots, the keypad and the typed-length text. */
    public static final class PinSection {
        public final ImageView pinDot1, pinDot2, pinDot3, pinDot4, pinDot5, pinDot6;
        public final View keypad;
        public final TextView pinCountText;

        PinSection(View root) {
            pinDot1 = root.findViewById(R.id.pinDot1);
            pinDot2 = root.findViewById(R.id.pinDot2);
            pinDot3 = root.findViewById(R.id.pinDot3);
            pinDot4 = root.findViewById(R.id.pinDot4);
            pinDot5 = root.findViewById(R.id.pinDot5);
            pinDot6 = root.findViewById(R.id.pinDot6);
            keypad = root.findViewById(R.id.keypad);
            pinCountText = root.findViewById(R.id.pinCountText);
        }
    }

    /** The forgot-password button below the keypad. */
    public static final class ForgotSection {
        public final View forgotButton;

        ForgotSection(View root) {
            forgotButton = root.findViewById(R.id.forgotButton);
        }
    }
}
