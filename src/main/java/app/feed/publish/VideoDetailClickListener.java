/*
 * Dispatches clicks on the video detail screen to static handlers on that activity, chosen by the
 * kind given at construction and passed the activity and the clicked view.
 */
package app.feed.publish;

import android.view.View;

import com.ixrivel.feature.feed.ui.publish.FeedPublishVideoDetailActivity;

/**
 * Click listener that dispatches to a {@link FeedPublishVideoDetailActivity}
 * handler selected by {@code kind}.
 */
public final class VideoDetailClickListener implements View.OnClickListener {

    /**
     * Kinds 0 to 3 have constants; onPublishTapped has none and is reached only through the
     * default branch.
     */
    static final int KIND_PUBLISH_PRESSED = 0;
    static final int KIND_LOCATION_ROW    = 1;
    static final int KIND_VISIBILITY_ROW  = 2;
    static final int KIND_LINK_PRODUCT    = 3;

    public final int kind;
    public final FeedPublishVideoDetailActivity activity;

    public VideoDetailClickListener(FeedPublishVideoDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        FeedPublishVideoDetailActivity a = activity;
        switch (kind) {
            case KIND_PUBLISH_PRESSED: FeedPublishVideoDetailActivity.onPublishPressed(a, v); return;
            case KIND_LOCATION_ROW:    FeedPublishVideoDetailActivity.onLocationRowClick(a, v); return;
            case KIND_VISIBILITY_ROW:  FeedPublishVideoDetailActivity.onVisibilityRowClick(a, v); return;
            case KIND_LINK_PRODUCT:    FeedPublishVideoDetailActivity.onLinkProductRowClick(a, v); return;
            // Any kind outside 0 to 3 goes to onPublishTapped, a different handler from
            // onPublishPressed at kind 0.
            default:                   FeedPublishVideoDetailActivity.onPublishTapped(a, v); return;
        }
    }
}
