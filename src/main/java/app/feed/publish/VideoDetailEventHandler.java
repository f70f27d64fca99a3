/*
 * Collects publish UI events for the video detail screen and acts only on publish success; encode
 * outcomes are matched but change nothing here.
 */
package app.feed.publish;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixrivel.feature.feed.model.FeedPublishUiEvent;
import com.ixrivel.feature.feed.ui.publish.FeedPublishVideoDetailActivity;

public final class VideoDetailEventHandler implements FlowCollector<Object> {

    public final FeedPublishVideoDetailActivity activity;

    public VideoDetailEventHandler(FeedPublishVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // A value that is not a FeedPublishUiEvent throws ClassCastException; other event values
        // pass all branches untouched.
        FeedPublishUiEvent event = (FeedPublishUiEvent) value;
        if (Intrinsics.areEqual(event, FeedPublishUiEvent.PublishSucceeded.INSTANCE)) {
            activity.onPublishSucceeded();
        } else if (Intrinsics.areEqual(event, FeedPublishUiEvent.VideoEncodeSucceeded.INSTANCE)) {
            // no-op on the detail screen
        } else if (Intrinsics.areEqual(event, FeedPublishUiEvent.VideoEncodeFailed.INSTANCE)) {
            // no-op on the detail screen
        }
        // Returns Unit without suspending, so collection moves straight on to the next value.
        return Unit.INSTANCE;
    }
}
