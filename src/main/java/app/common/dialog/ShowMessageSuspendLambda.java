/*
 * A coroutine body that shows one toast from a string resource on the captured context and then
 * completes. invoke makes a fresh copy bound to the given continuation through create and runs
 * invokeSuspend on it directly, returning Unit. invokeSuspend first rethrows any failure carried
 * by the incoming result, then shows the toast and returns Unit without suspending.
 */
package app.common.dialog;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.coroutines.ArityLambda;
import app.location2.ToastHelper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import com.ixrivel.service.im.data.dao.DaoUtils;

import results.ResultUtils;

import java.lang.ref.WeakReference;

public final class ShowMessageSuspendLambda extends ArityLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public ShowMessageSuspendLambda(Context context, Continuation continuation) {
        // The arity of 2 matches the two arguments invoke receives, the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowMessageSuspendLambda(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowMessageSuspendLambda coroutine = (ShowMessageSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value holds an exception it is thrown here, so no toast is shown after a
        // failed resume.
        ResultUtils.throwOnFailure(obj);
        // Reading the field makes sure ToastHelper is initialised.
        WeakReference contextRef = ToastHelper.currentToast;
        Context context = this.context;
        DaoUtils.showStringToast(context, 2131953355, "getString(...)", context);
        return Unit.INSTANCE;
    }
}
