/*
 * Runs one Alipay payment as a Kotlin suspend lambda over a coroutine scope, producing an
 * AliPayResult. create copies the activity and order string into a fresh instance per
 * continuation, and invoke runs that copy's invokeSuspend at once. invokeSuspend checks the
 * BuildConfigHolder setup, sets ConnectionState.state, calls the Alipay SDK and converts the map
 * it returns. Any exception becomes a failure result, and the body never suspends.
 */
package app.payment;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import app.location2.Logger2;

import app.util3.AliPayResults;
import app.util3.BuildConfigHolder;
import app.util3.ConnectionState;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Map;

public final class AliPayPaymentTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;

    public final String orderInfo;

    public AliPayPaymentTask(Activity activity, String orderInfo, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AliPayPaymentTask(this.activity, this.orderInfo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AliPayPaymentTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String reason;
        AliPayResult aliPayResult;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Activity activity = this.activity;
        String orderInfo = this.orderInfo;
        try {
            // The IllegalStateException thrown here is caught below, so a missing setup shows up
            // as a failed AliPayResult carrying this message rather than a crash.
            if (BuildConfigHolder.buildConfigManager == null) {
                throw new IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use");
            }
            // Switch to the online environment before paying.
            ConnectionState.state = 1;
            Logger2.logQuietly("AliPayManager", "Alipay pay environment: ".concat("ONLINE"));
            Map<String, String> payResult = new PayTask(activity).payV2(orderInfo, true);
            Logger2.logQuietly("AliPayManager", "Alipay pay result: " + payResult);
            // A null map would throw NullPointerException here, and the catch turns that into a
            // failure result too.
            Intrinsics.checkNotNull(payResult);
            aliPayResult = AliPayResults.parsePayResult(activity, payResult);
        } catch (Exception e) {
            Object[] formatArgs = new Object[1];
            String message = e.getMessage();
            // A null exception message becomes an empty reason, so the string resource always gets
            // a non-null argument; a message of "timeout" is inserted as is.
            if (message != null) {
                reason = message;
            } else {
                reason = "";
            }
            formatArgs[0] = reason;
            aliPayResult = new AliPayResult(activity.getString(R.string.payment_error_alipay_failed_with_reason, formatArgs));
        }
        return aliPayResult;
    }
}
