/*
 * Coroutine body used by the onboarding apply activity. It runs AppHelper.rotateIdCardImage on the
 * given activity and Uri and returns that call's result as the coroutine's result.
 */
package app.mall.spirit;

import android.net.Uri;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.location2.AppHelper;

public final class OnboardApplyUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MallSpiritOnboardApplyActivity activity;
    public final Uri uri;

    public OnboardApplyUploadCoroutine(MallSpiritOnboardApplyActivity activity, Uri uri, Continuation completion) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Object invokeSuspend(Object r4) {
        // Rethrows if the coroutine is resumed with a failure, before any image work starts.
        ResultKt.throwOnFailure(r4);
        return AppHelper.rotateIdCardImage(activity, uri);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start builds a fresh instance bound to the same activity and uri; the scope value
        // is ignored.
        return new OnboardApplyUploadCoroutine(activity, uri, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates that instance and runs it at once with Unit as the initial result.
        return ((OnboardApplyUploadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
