/*
 * Suspend lambda that produces a thumbnail for the stored path, using the view model's application
 * context. create copies the captured view model and path into a new instance bound to the given
 * continuation. invoke runs that copy's body with Unit, and invokeSuspend does the work.
 */
package app.chat2;

import android.content.Context;

import app.chat.media.MediaFileUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

public final class QueryCachedMediaSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatDetailViewModel repository;
    public final String path;

    public QueryCachedMediaSuspend(ChatDetailViewModel chatDetailViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = chatDetailViewModel;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QueryCachedMediaSuspend(this.repository, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueryCachedMediaSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Resuming with a failed result rethrows its exception here, before any thumbnail work
        // starts.
        ResultUtils.throwOnFailure(obj);
        MediaFileUtils mediaFileUtils = MediaFileUtils.instance;
        Context context = this.repository.appContext;
        // generateThumbnail is called directly with no suspension point, so its return value is
        // the lambda's result.
        return mediaFileUtils.generateThumbnail(context, this.path);
    }
}
