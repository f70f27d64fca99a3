package app.binding2;

import android.view.View;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_spirit_security_guard.xml, found and checked by SecurityGuardInflater.kt.
 */
public final class ActivityMallSpiritSecurityGuardBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final ImageView btnBack;

    public final NestedScrollView scrollSecurityGuard;

    public final View viewStatus;

    public ActivityMallSpiritSecurityGuardBinding(NestedScrollView rootView, ImageView btnBack, NestedScrollView scrollSecurityGuard, View viewStatus) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.scrollSecurityGuard = scrollSecurityGuard;
        this.viewStatus = viewStatus;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
