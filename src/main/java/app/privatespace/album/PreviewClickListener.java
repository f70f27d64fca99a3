/*
 * Routes clicks on the video preview screen's controls to static handlers on
 * PrivateSpaceAlbumVideoPreviewActivity, passing the stored activity together with the clicked
 * view. The type fixed at construction picks the handler: 0 back, 1 more, 2 play/pause, and every
 * other value goes to onChromeClicked.
 */
package app.privatespace.album;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumVideoPreviewActivity;

/**
 * 预览界面点击事件
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final int type;
    public final PrivateSpaceAlbumVideoPreviewActivity activity;
    public PreviewClickListener(PrivateSpaceAlbumVideoPreviewActivity activity,int type){
        this.type = type;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                PrivateSpaceAlbumVideoPreviewActivity.onBackClicked(activity,view);
                break;
            case 1:
                PrivateSpaceAlbumVideoPreviewActivity.onMoreClicked(activity,view);
                break;
            case 2:
                PrivateSpaceAlbumVideoPreviewActivity.onPlayPauseClicked(activity,view);
                break;
            // The default branch catches 3 and any other code, so an unexpected type still reaches
            // the chrome handler instead of being ignored.
            default:
                PrivateSpaceAlbumVideoPreviewActivity.onChromeClicked(activity,view);
                break;
        }
    }
}
