/*
 * Forwards every ViewPager2 page selection to the given MediaPreviewFragment by calling
 * updateForPosition with the new position; no other page callback is overridden.
 */
package app.location2;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MediaPreviewFragment target;

    @Override
    public final void onPageSelected(int position) {
        int requestCode = MediaPreviewFragment.EDIT_REQUEST_CODE;
        target.updateForPosition(position);
    }

    public PageChangeListener(MediaPreviewFragment mediaPreviewFragment) {
        this.target = mediaPreviewFragment;
    }
}
