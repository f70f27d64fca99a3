/*
 * Click handler that closes the owning MediaPreviewOverlay. The mode is stored and switched on,
 * but mode 0 and every other value both call close, so any click closes the overlay.
 */
package app.mine;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final MediaPreviewOverlay owner;
    public final int mode;

    public ClickListenerAdapter(MediaPreviewOverlay onPageSelected, int callbackType) {
        this.mode = callbackType;
        this.owner = onPageSelected;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        MediaPreviewOverlay overlay = this.owner;
        int mode = this.mode;
        switch(mode) {
        case 0: {
            overlay.close();
            return;
        }
        default: {
            overlay.close();
            return;
        }
        }
    }
}
