/*
 * Coroutine body that checks a video's duration through the publish activity's meta reader.
 * invoke() builds a fresh copy with create() and runs invokeSuspend() on it, and because the body
 * never suspends, the reader's result is returned directly.
 */
package app.feed.publish;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity;

/**
 * Coroutine body that asks the activity's video meta reader to validate the
 * duration of a video.
 */
public final class VideoDurationValidationTask extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final FeedPublishActivity activity;
    public final Uri uri;
    /**
     * Passed unchanged to validateDuration together with the uri.
     */
    public final long durationMs;

    public VideoDurationValidationTask(FeedPublishActivity activity,
                                       Uri uri,
                                       long durationMs,
                                       Continuation completion) {
        // The arity 2 matches the two arguments invoke() receives, a scope and a continuation.
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
        this.durationMs = durationMs;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // The value argument is dropped; each copy carries the same activity, uri and duration
        // with the new completion.
        return new VideoDurationValidationTask(activity, uri, durationMs, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to CoroutineScope, so a first argument of another type throws
        // ClassCastException.
        return ((VideoDurationValidationTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine was resumed with one, before any validation work
        // starts.
        ResultKt.throwOnFailure(result);
        // The reader is fetched when the body runs, so the activity's videoMetaReader must already
        // be injected by then.
        return activity.getVideoMetaReader().validateDuration(uri, durationMs);
    }
}
