/*
 * Coroutine body that decodes the bitmap at a given Uri by delegating to the edit activity's
 * decodeBitmap and returns it as the coroutine's value. create builds a fresh task holding the
 * same activity and Uri for each start. invoke chains create with invokeSuspend.
 */
package app.chat.edit;

import android.net.Uri;

import results.ResultUtils;

import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DecodeBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatImageEditActivity activity;
    public final Uri uri;

    public DecodeBitmapTask(ChatImageEditActivity chatImageEditActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = chatImageEditActivity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DecodeBitmapTask(activity, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmapTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * There is no suspension point. After rethrowing any failure carried in obj, the body runs
     * straight through in one step on whichever dispatcher started it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return activity.decodeBitmap(uri);
    }
}
