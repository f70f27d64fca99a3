/*
 * Runs member injection for one of the four Hilt publish base activities once the activity's
 * context becomes available. The kind chosen at construction decides which base class the stored
 * activity is cast to before its inject() is called, so kind and component must agree.
 */
package app.feed.publish;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixrivel.core.base.BaseActivity;

/**
 * Context-available listener that runs the member injection of one of the
 * Hilt base activities, selected by {@code kind}.
 */
public final class ActivityContextInjector implements OnContextAvailableListener {

    static final int KIND_HILT_FEED_PUBLISH_ACTIVITY      = 0;
    static final int KIND_HILT_FEED_PUBLISH_LINK          = 1;
    static final int KIND_HILT_FEED_PUBLISH_LOCATION      = 2;
    static final int KIND_HILT_FEED_PUBLISH_VIDEO_DETAIL  = 3;

    public final int kind;
    public final BaseActivity component;

    public ActivityContextInjector(BaseActivity component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each branch casts the component to the base class its kind names; a component of another
        // type throws ClassCastException.
        switch (kind) {
            case KIND_HILT_FEED_PUBLISH_ACTIVITY:
                ((HiltFeedPublishActivity) component).inject();
                return;
            case KIND_HILT_FEED_PUBLISH_LINK:
                ((HiltFeedPublishLinkProductActivity) component).inject();
                return;
            case KIND_HILT_FEED_PUBLISH_LOCATION:
                ((HiltFeedPublishLocationActivity) component).inject();
                return;
            // Kind 3 and any value outside 0 to 2 land here, so an unknown kind is treated as the
            // video detail activity.
            default:
                ((HiltFeedPublishVideoDetailActivity) component).inject();
                return;
        }
    }
}
