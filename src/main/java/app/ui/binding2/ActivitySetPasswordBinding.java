package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature_im.R;

/**
 * Set-password screen of the private space: back button, title, hint badge, subtitle and the PIN
 * input (six dots, keypad, length text).
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvHintBadge;
    public final TextView tvSubtitle;
    public final PinInput layoutPinInput;

    public ActivitySetPasswordBinding(View rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvHintBadge = rootView.findViewById(R.id.tvHintBadge);
        this.tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
        this.layoutPinInput = new PinInput(rootView);
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater) {
        return new ActivitySetPasswordBinding(inflater.inflate(R.layout.activity_private_space_set_password, null, false));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The six PIN dots, the keypad and the typed-length text. */
    public static final class PinInput {
        public final ImageView ivPinDot1, ivPinDot2, ivPinDot3, ivPinDot4, ivPinDot5, ivPinDot6;
        public final View keypadView;
        public final View tvPinLength;

        PinInput(View root) {
            ivPinDot1 = root.findViewById(R.id.ivPinDot1);
            ivPinDot2 = root.findViewById(R.id.ivPinDot2);
            ivPinDot3 = root.findViewById(R.id.ivPinDot3);
            ivPinDot4 = root.findViewById(R.id.ivPinDot4);
            ivPinDot5 = root.findViewById(R.id.ivPinDot5);
            ivPinDot6 = root.findViewById(R.id.ivPinDot6);
            keypadView = root.findViewById(R.id.keypadView);
            tvPinLength = root.findViewById(R.id.tvPinLength);
        }
    }
}
