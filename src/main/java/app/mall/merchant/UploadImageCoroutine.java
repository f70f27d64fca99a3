/*
 * Coroutine body that gives the qualification activity and the chosen image Uri to
 * AppHelper.rotateIdCardImage and returns that call's result. It does not suspend on its own.
 * create copies the activity and Uri into a new instance, which invoke runs immediately.
 */
package app.mall.merchant;

import android.net.Uri;

import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;

import app.location2.AppHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UploadImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MallMerchantSoleQualificationActivity activity;
    public final Uri uri;

    public UploadImageCoroutine(MallMerchantSoleQualificationActivity mallMerchantSoleQualificationActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = mallMerchantSoleQualificationActivity;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadImageCoroutine(this.activity, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Passes invokeSuspend's return value through, so the caller receives what
        // rotateIdCardImage produced rather than Unit.
        return ((UploadImageCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here and rotateIdCardImage
        // is not called.
        ResultKt.throwOnFailure(obj);
        return AppHelper.rotateIdCardImage(this.activity, this.uri);
    }
}
