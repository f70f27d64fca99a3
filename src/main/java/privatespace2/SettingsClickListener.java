package privatespace2;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity;

/**
 * Shared click listener for the settings screen, where the index fixed at construction picks the
 * handler. 0 calls onTitleBarBackClick, 1 calls onAvatarClick and any other value calls
 * onSpaceActionClick, each given the activity and the clicked view.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int index;

    public final PrivateSpaceSettingsActivity activity;

    public SettingsClickListener(PrivateSpaceSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                PrivateSpaceSettingsActivity.onTitleBarBackClick(this.activity, view);
                break;
            case 1:
                PrivateSpaceSettingsActivity.onAvatarClick(this.activity, view);
                break;
            default:
                PrivateSpaceSettingsActivity.onSpaceActionClick(this.activity, view);
        }
    }
}
