package app.profile;

import app.mine.PreviewCallback;

/**
 * The host of a cover preview: mode 0 is a FriendUserProfileActivity, any other mode a
 * MineFragment. MediaPreviewOverlay enables the host's back callback while the preview is open.
 */
public final class HostPreviewCallback implements PreviewCallback {
    public final Object host;
    public final int mode;

    public HostPreviewCallback(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }
}
