/*
 * Suspend lambda that passes its captured path and Uri to ChatDetailViewModel.readImageSize and
 * returns the result. invoke builds a fresh instance through create with the same view model, path
 * and Uri, then runs its body with Unit; only the continuation differs between copies.
 */
package app.chat2;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;

public final class ResolveUriPairSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatDetailViewModel repository;
    public final String path;
    public final Uri uri;

    public ResolveUriPairSuspend(ChatDetailViewModel chatDetailViewModel, String str, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.repository = chatDetailViewModel;
        this.path = str;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.path;
        Uri uri = this.uri;
        return new ResolveUriPairSuspend(this.repository, str, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveUriPairSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, its exception is thrown here and
        // readImageSize is not called.
        ResultUtils.throwOnFailure(obj);
        return ChatDetailViewModel.readImageSize(this.repository, this.path, this.uri);
    }
}
