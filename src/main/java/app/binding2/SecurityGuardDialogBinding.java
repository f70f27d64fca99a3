package app.binding2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_spirit_security_guard.xml, found and checked by SecurityGuardDialogBindingInflater.kt.
 */
public final class SecurityGuardDialogBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView btnDisagree;

    public final TextView btnAgree;

    public final LinearLayout layoutSheetBody;

    public final TextView tvAgreement;

    public SecurityGuardDialogBinding(FrameLayout rootView, TextView btnDisagree, TextView btnAgree, LinearLayout layoutSheetBody, TextView tvAgreement) {
        this.rootView = rootView;
        this.btnDisagree = btnDisagree;
        this.btnAgree = btnAgree;
        this.layoutSheetBody = layoutSheetBody;
        this.tvAgreement = tvAgreement;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
