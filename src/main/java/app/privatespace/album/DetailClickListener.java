/*
 * Routes clicks on the album detail screen to the activity's static handlers by action code: 0
 * goes to album, 1 to camera, 2 to delete, and any other value to select all. One class serves all
 * four buttons, and each instance is fixed to its action when it is built.
 */
package app.privatespace.album;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumDetailActivity;

public final class DetailClickListener implements View.OnClickListener {
    public final PrivateSpaceAlbumDetailActivity activity;
    public final int action;

    public DetailClickListener(PrivateSpaceAlbumDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PrivateSpaceAlbumDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                PrivateSpaceAlbumDetailActivity.onAlbumClick(activity, view);
                return;
            case 1:
                PrivateSpaceAlbumDetailActivity.onCameraClick(activity, view);
                return;
            case 2:
                PrivateSpaceAlbumDetailActivity.onDeleteClick(activity, view);
                return;
            default:
                PrivateSpaceAlbumDetailActivity.onSelectAllClick(activity, view);
                return;
        }
    }
}
