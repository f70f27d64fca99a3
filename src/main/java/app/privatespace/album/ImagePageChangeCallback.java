/*
 * Forwards each page selection in the image preview pager to the activity's updateChrome, passing
 * the new position.
 */
package app.privatespace.album;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumImagePreviewActivity;

public final class ImagePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PrivateSpaceAlbumImagePreviewActivity activity;

    public ImagePageChangeCallback(PrivateSpaceAlbumImagePreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.updateChrome(position);
    }
}
