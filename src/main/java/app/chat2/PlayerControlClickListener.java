/*
 * Routes a click to the shared VideoPreviewController according to a fixed action code chosen when
 * the listener is built, so one class serves several buttons.
 */
package app.chat2;

import android.view.View;

/**
 * Wires playback controls defined in the layout to the underlying player instance.
 */
public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPreviewController controller;

    public PlayerControlClickListener(VideoPreviewController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        VideoPreviewController controller = this.controller;
        // Codes 0 and 1 both toggle playback, and 2 and 3 seek back or forward by 15,000 ms. Any
        // other code flips controlsEnabled, passes the new value to onMuteChanged and refreshes
        // the buttons, which hides the main play button when controlsEnabled becomes false.
        switch (this.action) {
            case 0:
                controller.togglePlayPause();
                return;
            case 1:
                controller.togglePlayPause();
                return;
            case 2:
                controller.seekBy(-15000L);
                return;
            case 3:
                controller.seekBy(15000L);
                return;
            default:
                Boolean enabled = controller.controlsEnabled ^= true;
                controller.onMuteChanged.invoke(enabled);
                controller.updatePlayPauseButtons();
                return;
        }
    }
}
