/*
 * Back-press handler for PickLocationActivity that closes the search UI instead of leaving the
 * screen.
 */
package app.chat.ui;

import androidx.activity.OnBackPressedCallback;

import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;

public final class PickLocationBackCallback extends OnBackPressedCallback {
    public final PickLocationActivity activity;

    public PickLocationBackCallback(PickLocationActivity pickLocationActivity) {
        // Constructed disabled, so back presses get normal handling until this callback is
        // enabled.
        super(false);
        this.activity = pickLocationActivity;
    }

    @Override
    public void handleOnBackPressed() {
        this.activity.exitSearchUi(true);
    }
}
