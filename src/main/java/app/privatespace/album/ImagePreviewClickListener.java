/*
 * Dispatches image preview clicks to the activity's static handlers: action 0 goes to
 * onBackClicked and any other value goes to onMoreClicked. Each instance is fixed to one action
 * when it is built.
 */
package app.privatespace.album;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumImagePreviewActivity;

public final class ImagePreviewClickListener implements View.OnClickListener {
    public final PrivateSpaceAlbumImagePreviewActivity activity;
    public final int action;

    public ImagePreviewClickListener(PrivateSpaceAlbumImagePreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PrivateSpaceAlbumImagePreviewActivity activity = this.activity;
        switch (action) {
            case 0:
                PrivateSpaceAlbumImagePreviewActivity.onBackClicked(activity, view);
                return;
            default:
                PrivateSpaceAlbumImagePreviewActivity.onMoreClicked(activity, view);
                return;
        }
    }
}
