/*
 * Coroutine body that reads a video's duration in milliseconds through the activity's
 * readDurationMs and returns it boxed as a Long. It first rethrows any failure passed into
 * invokeSuspend, then runs straight through without suspending. create copies the activity and Uri
 * into a fresh instance for each start.
 */
package app.chat.edit;

import android.net.Uri;

import results.ResultUtils;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VideoDurationReader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChatVideoEditActivity activity;
    public final Uri uri;

    public VideoDurationReader(ChatVideoEditActivity activity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoDurationReader(activity, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoDurationReader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Boxing is needed because the coroutine result is typed as Object.
        return new Long(this.activity.readDurationMs(this.uri));
    }
}
