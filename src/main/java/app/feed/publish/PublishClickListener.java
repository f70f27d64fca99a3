/*
 * One click listener type for all of the publish screen's controls. The kind given at construction
 * picks which static handler on the publish activity receives the activity and the clicked view,
 * so the caller must pass the kind that matches the view the listener is attached to.
 */
package app.feed.publish;

import android.view.View;

import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;

/**
 * Click listener that dispatches to a {@link FeedPublishActivity} handler
 * selected by {@code kind}.
 */
public final class PublishClickListener implements View.OnClickListener {

    /**
     * Kinds 0 to 14 each name one handler; the filter dismiss handler has no constant and is
     * reached through any other value.
     */
    static final int KIND_SHOOT_TAB_CLICK   = 0;
    static final int KIND_IMAGE_TAB_CLICK   = 1;
    static final int KIND_IMAGE_CLOSE       = 2;
    static final int KIND_IMAGE_PUBLISH     = 3;
    static final int KIND_LOCATION_ROW      = 4;
    static final int KIND_VISIBILITY_ROW    = 5;
    static final int KIND_SHOOT_CLOSE       = 6;
    static final int KIND_COMING_SOON       = 7;
    static final int KIND_ALBUM_VIDEO       = 8;
    static final int KIND_SHUTTER           = 9;
    static final int KIND_VIDEO_DETAIL      = 10;
    static final int KIND_CAMERA_FLIP       = 11;
    static final int KIND_TORCH             = 12;
    static final int KIND_BEAUTY            = 13;
    static final int KIND_FILTER_TOGGLE     = 14;

    public final int kind;
    public final FeedPublishActivity activity;

    public PublishClickListener(FeedPublishActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FeedPublishActivity a = activity;
        // Each case returns right after its handler, so exactly one handler runs per click.
        switch (kind) {
            case KIND_SHOOT_TAB_CLICK: FeedPublishActivity.onShootTabClick(a, v); return;
            case KIND_IMAGE_TAB_CLICK: FeedPublishActivity.onImageTabClick(a, v); return;
            case KIND_IMAGE_CLOSE:     FeedPublishActivity.onImageCloseClick(a, v); return;
            case KIND_IMAGE_PUBLISH:   FeedPublishActivity.onImagePublishClick(a, v); return;
            case KIND_LOCATION_ROW:    FeedPublishActivity.onLocationRowClick(a, v); return;
            case KIND_VISIBILITY_ROW:  FeedPublishActivity.onVisibilityRowClick(a, v); return;
            case KIND_SHOOT_CLOSE:     FeedPublishActivity.onShootCloseClick(a, v); return;
            case KIND_COMING_SOON:     FeedPublishActivity.onComingSoonClick(a, v); return;
            case KIND_ALBUM_VIDEO:     FeedPublishActivity.onAlbumVideoClick(a, v); return;
            case KIND_SHUTTER:         FeedPublishActivity.onShutterButtonClick(a, v); return;
            case KIND_VIDEO_DETAIL:    FeedPublishActivity.onVideoDetailClick(a, v); return;
            case KIND_CAMERA_FLIP:     FeedPublishActivity.onCameraFlipClick(a, v); return;
            case KIND_TORCH:           FeedPublishActivity.onTorchClick(a, v); return;
            case KIND_BEAUTY:          FeedPublishActivity.onBeautyClick(a, v); return;
            case KIND_FILTER_TOGGLE:   FeedPublishActivity.onFilterToggleClick(a, v); return;
            // Reached by 15 or by any value outside 0 to 14, including negatives, so an unexpected
            // kind becomes a filter dismiss click.
            default:                   FeedPublishActivity.onFilterDismissClick(a, v); return;
        }
    }
}
