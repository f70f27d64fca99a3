/*
 * Suspend lambda that reads an image's size through ChatDetailViewModel.readImageSize for a
 * captured path and Uri. create makes a new instance with the same view model, path and Uri for
 * each invocation, and invoke starts that instance's body with Unit.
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

public final class ResolveContentUriSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatDetailViewModel repository;
    public final String path;
    public final Uri uri;

    public ResolveContentUriSuspend(ChatDetailViewModel chatDetailViewModel, String str, Uri uri, Continuation continuation) {
        super(2, continuation);
        repository = chatDetailViewModel;
        path = str;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String path2 = path;
        Uri uri = this.uri;
        return new ResolveContentUriSuspend(repository, path2, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveContentUriSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the size is read.
        ResultUtils.throwOnFailure(obj);
        String str = path;
        Uri uri = this.uri;
        // readImageSize runs inside this call with no suspension point, so whatever it returns
        // becomes the lambda's result; both the path string and the Uri are passed to it.
        return ChatDetailViewModel.readImageSize(repository, str, uri);
    }
}
