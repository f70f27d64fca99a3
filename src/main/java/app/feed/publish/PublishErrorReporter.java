package app.feed.publish;

import kotlin.text.StringsKt;

import app.location2.ToastHelper;

import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;

/**
 * Resets the recording UI of {@link FeedPublishActivity} on an error and
 * shows the error message as a toast when it is not blank.
 */
public final class PublishErrorReporter {

    public final FeedPublishActivity activity;

    public PublishErrorReporter(FeedPublishActivity activity) {
        this.activity = activity;
    }

    public final void onError(String message) {
        FeedPublishActivity a = activity;
        // The recording UI is reset on every error, even when no toast follows.
        a.resetRecordingUi();
        // isBlank treats empty and whitespace-only messages alike, so "  " shows no toast.
        if (!StringsKt.isBlank(message)) {
            ToastHelper.show(a, message);
        }
    }
}
