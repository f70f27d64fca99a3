package app.insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.location2.MediaPermissionHelper;

/** Insets listener chosen by type. Type 1 resizes the status bar spacer from the anchor's insets. */
public final class InsetListener implements OnApplyWindowInsetsListener {
    private final int type;
    private final View anchor;

    public InsetListener(int type, View anchor) {
        this.type = type;
        this.anchor = anchor;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        if (type == 1) {
            MediaPermissionHelper.updateStatusBarSpacer(v, anchor);
        }
        return insets;
    }
}
