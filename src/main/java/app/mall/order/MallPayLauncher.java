/*
 * Starts a payment for a mall order according to its launch mode. An H5 mode opens its URL in an
 * external viewer. The two app modes pick a pay channel, check that the matching pay app is
 * installed, then hand the order info, amount, texts and callbacks to a coroutine in the
 * activity's lifecycle scope. Launch failures are shown as toasts. The overloads differ only in
 * how callers supply the callbacks.
 */
package app.mall.order;

import app.location2.ToastHelper;
import app.payment.PayChannel;
import app.payment.WeChatPayManager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.ixrivel.feature.mall.data.MallPayLaunchMode;

import java.lang.ref.WeakReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MallPayLauncher {

    /**
     * Fills the H5-launched, cancelled and outcome callbacks with shared constants, so callers
     * supply only onPaySuccess.
     */
    public static void launchPayWithDefaults(FragmentActivity activity, MallPayLaunchMode mode, double amount, String title, String description, Function0 onPaySuccess) {
        launchPay(activity, mode, amount, title, description, NoOpAction.EMPTY_ACTION, onPaySuccess, NoOpAction.NOOP_ACTION, CityInfo.IGNORE_PAY_FAILURE);
    }

    /** As launchPay, with the outcome as (success, message): a failure calls it with false. */
    public static void launchPay(FragmentActivity activity, MallPayLaunchMode mode, double amount, String title, String description, Function0 onH5Launched, Function0 onPaySuccess, Function0 onCancelled, kotlin.jvm.functions.Function2<Boolean, Object, kotlin.Unit> onResult) {
        launchPay(activity, mode, amount, title, description, onH5Launched, onPaySuccess, onCancelled, (Function1) message -> onResult.invoke(false, message));
    }

    public static void launchPay(FragmentActivity fragmentActivity, MallPayLaunchMode mallPayLaunchMode, double d, String str, String str2, Function0 onH5Launched, Function0 onPaySuccess, Function0 function0, Function1 onPayFailed) {
        // The H5 path calls only onH5Launched; it never uses the success, cancel or failure
        // callbacks.
        if (mallPayLaunchMode instanceof MallPayLaunchMode.H5) {
            String url = ((MallPayLaunchMode.H5) mallPayLaunchMode).getUrl();
            Object result;
            try {
                // Surrounding whitespace is trimmed before parsing; any exception thrown by
                // parsing yields a null URI instead of propagating.
                result = Uri.parse(StringsKt.trim(url).toString());
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Uri uri = (Uri) (result instanceof Result.Failure ? null : result);
            String scheme = uri != null ? uri.getScheme() : null;
            // A URL with no scheme, such as a bare path, is rejected with a toast, and nothing is
            // launched.
            if (scheme == null || scheme.length() == 0) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.showMessage(fragmentActivity, fragmentActivity.getString(2131954185));
                return;
            }
            try {
                fragmentActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                // Runs only after startActivity returns. If no app can handle the URI, the catch
                // shows a toast and this callback is skipped.
                onH5Launched.invoke();
                return;
            } catch (ActivityNotFoundException unused) {
                WeakReference toastRef2 = ToastHelper.currentToast;
                String string = fragmentActivity.getString(2131954183);
                ToastHelper.showMessage(fragmentActivity, string);
                return;
            }
        }
        // Any mode other than the two app modes leaves payChannel null, and the method returns
        // with no toast and no callback.
        PayChannel payChannel = null;
        String orderInfo = null;
        if (mallPayLaunchMode instanceof MallPayLaunchMode.AlipayApp) {
            payChannel = PayChannel.ALIPAY;
            orderInfo = ((MallPayLaunchMode.AlipayApp) mallPayLaunchMode).getOrderInfo();
        } else if (mallPayLaunchMode instanceof MallPayLaunchMode.WeChatApp) {
            payChannel = PayChannel.WECHAT_PAY;
            orderInfo = ((MallPayLaunchMode.WeChatApp) mallPayLaunchMode).getPayInfoJson();
        }
        if (payChannel != null) {
            launchNativePay(fragmentActivity, payChannel, orderInfo, d, str, str2, onPaySuccess, function0, onPayFailed);
        }
    }

    public static void launchNativePay(FragmentActivity context, PayChannel payChannel, String str, double d, String str2, String str3, Function0 onPaySuccess, Function0 onPayCancelled, Function1 onPayFailed) {
        boolean z;
        // Ordinal 0 is checked against the WeChat API and ordinal 1 against the Alipay package.
        // Reordering PayChannel constants would swap these checks. Any other ordinal throws.
        int iOrdinal = payChannel.ordinal();
        if (iOrdinal == 0) {
            IWXAPI iwxapi = WeChatPayManager.api;
            z = iwxapi != null && iwxapi.isWXAppInstalled();
        } else {
            if (iOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            try {
                // getPackageInfo throws when the package is absent; that exception is caught and
                // counted as not installed.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
                z = packageInfo != null;
            } catch (Exception unused) {
                z = false;
            }
        }
        if (z) {
            // The pay app is installed: run the SDK payment in the activity's lifecycle scope.
            Q4.U5_2.i(LifecycleOwnerKt.getLifecycleScope(context), null, 0, new NativePayLaunchBlock(context, payChannel, str, d, str2, str3, onPaySuccess, onPayCancelled, onPayFailed, null), 3);
            return;
        }
        // With the pay app missing, a channel-specific toast is shown and no outcome callback is
        // invoked.
        int iOrdinal2 = payChannel.ordinal();
        int i;
        if (iOrdinal2 != 0) {
            if (iOrdinal2 != 1) {
                throw new NoWhenBranchMatchedException();
            }
            i = 2131954180;
        } else {
            i = 2131954189;
        }
        WeakReference toastRef = ToastHelper.currentToast;
        String string = context.getString(i);
        ToastHelper.showMessage(context, string);
    }
}
