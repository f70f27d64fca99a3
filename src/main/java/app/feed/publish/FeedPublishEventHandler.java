/*
 * Collects publish UI events from a flow and turns each into a call on the publish activity.
 * Publish success is passed straight on. Both video encode outcomes clear the exporting flag, and
 * only a successful encode then moves on to the video detail screen.
 */
package app.feed.publish;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixrivel.feature.feed.model.FeedPublishUiEvent;
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;

public final class FeedPublishEventHandler implements FlowCollector<Object> {

    public final FeedPublishActivity activity;

    public FeedPublishEventHandler(FeedPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // A value that is not a FeedPublishUiEvent throws ClassCastException; event values other
        // than the three checked pass every branch and are ignored.
        FeedPublishUiEvent event = (FeedPublishUiEvent) value;
        if (Intrinsics.areEqual(event, FeedPublishUiEvent.PublishSucceeded.INSTANCE)) {
            activity.onPublishSucceeded();
        } else if (Intrinsics.areEqual(event, FeedPublishUiEvent.VideoEncodeSucceeded.INSTANCE)) {
            // The exporting flag is cleared before navigating, so the activity is no longer marked
            // as exporting when the detail screen opens.
            activity.setExportingVideo(false);
            activity.navigateToVideoDetail();
        } else if (Intrinsics.areEqual(event, FeedPublishUiEvent.VideoEncodeFailed.INSTANCE)) {
            FeedPublishActivity a = activity;
            a.setExportingVideo(false);
        }
        // Returns Unit without suspending, so collection goes straight on to the next value.
        return Unit.INSTANCE;
    }
}
