/*
 * Adapts one Kotlin function to three callback interfaces, so a single wrapper object can serve as
 * an insets listener, a value-change listener and a success listener. Every entry point forwards
 * its argument to callback. Only onSuccess reads mode, which picks the route the value takes to
 * the function.
 */
package app.privatespace;

import app.ui.WindowInsetsCompat2;
import app.ui.WindowInsetsListener;

import kotlin.jvm.functions.Function1;

import codec.CodecBuffer;

import listeners.ContextAvailableListener;

import app.mall.merchant.BusinessHoursSheet;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity;
import com.ixrivel.feature.mall.ui.wallet.MallWalletBankCardScanActivity;

public final class CallbackWrapper implements WindowInsetsListener, CodecBuffer, ContextAvailableListener {
    /**
     * Read only by onSuccess: 1 invokes callback directly, 3 goes through the logistics scan
     * screen's helper, and every other value, 0 and 2 included, goes through the bank card scan
     * screen's helper.
     */
    public final int mode;
    public final Function1 callback;

    public CallbackWrapper(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onChanged(int value) {
        int defaultFlag = BusinessHoursSheet.DEFAULT_FLAG7;
        Function1 onChanged = this.callback;
        // Fails fast if the wrapper was built with a null callback, before the value is boxed and
        // passed on.
        Intrinsics.checkNotNullParameter(onChanged, "$onChanged");
        onChanged.invoke(Integer.valueOf(value));
    }

    @Override
    public WindowInsetsCompat2 onApplyWindowInsets(View view, WindowInsetsCompat2 windowInsetsCompat) {
        Function1 onApply = this.callback;
        Intrinsics.checkNotNullParameter(onApply, "$onApply");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        onApply.invoke(windowInsetsCompat);
        // The insets come back unchanged, so nothing is consumed and later listeners or child
        // views still see them.
        return windowInsetsCompat;
    }

    @Override
    public void onSuccess(Object obj) {
        int i = this.mode;
        Function1 function1 = this.callback;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 3:
                MallAfterSaleLogisticsScanActivity.invokeCallback(function1, obj);
                return;
            default:
                MallWalletBankCardScanActivity.invokeAnalysisCallback(function1, obj);
                return;
        }
    }
}
