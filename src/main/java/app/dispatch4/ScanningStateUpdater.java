/*
 * Runnable form of four updates on a ScanningActivity, picked by the action code given at
 * construction, so the work happens whenever the holder runs it rather than when it is created.
 * Code 0 takes the result of the camera provider future and passes it to g. Codes 1, 2 and the
 * default each set tipView's text from a string resource and then set the flash icon's visibility.
 * Code 1 uses the first resource with the icon visible, code 2 the second resource with the icon
 * gone, and the default the second resource with the icon visible.
 */
package app.dispatch4;

import android.view.View;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mtjsoft.barcodescanning.ScanningActivity;
import kotlin.jvm.internal.Intrinsics;


public final class ScanningStateUpdater implements Runnable {
    /**
     * Only 0, 1 and 2 have their own branches; every other value, such as 3 or -1, takes the
     * default.
     */
    public final int action;
    public final ScanningActivity activity;

    public ScanningStateUpdater(ScanningActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ScanningActivity activity = this.activity;
        switch(action) {
            case 0:
                Handler handler = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                E.b_2 future = activity.cameraProviderFuture;
                if (future != null) {
                    // The future's result is cast straight to M.d_2; a null result fails the check
                    // below with a NullPointerException before g is reached.
                    M.d_2 cameraProvider = (M.d_2) future.get();
                    Intrinsics.checkNotNullExpressionValue(cameraProvider, "cameraProvider");
                    activity.g(cameraProvider);
                    return;
                }
                // Reached only when the future field was never set; the exception carries the
                // property name.
                Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                throw null;
            case 1:
                Handler handler2 = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Text and icon updates change views, which Android allows only on the main
                // thread, so this runnable must be run there for every code other than 0.
                TextView textView = activity.tipView;
                if (textView != null) {
                    // The tip text is set before the icon check, so if the icon property is unset
                    // the new text is already shown when the exception is thrown.
                    textView.setText(activity.getString(2131953385));
                    ImageView imageView = activity.ivFlashImageView;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivFlashImageView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tipView");
                    throw null;
                }
            case 2:
                Handler handler3 = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView2 = activity.tipView;
                if (textView2 != null) {
                    // Case 2 and the default share this resource and differ only in whether the
                    // flash icon ends up gone or visible.
                    textView2.setText(activity.getString(2131955142));
                    ImageView imageView2 = activity.ivFlashImageView;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivFlashImageView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tipView");
                    throw null;
                }
            // Shows the same text as case 2 but keeps the flash icon visible.
            default:
                Handler handler4 = ScanningActivity.w;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TextView textView3 = activity.tipView;
                if (textView3 != null) {
                    textView3.setText(activity.getString(2131955142));
                    ImageView imageView3 = activity.ivFlashImageView;
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivFlashImageView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tipView");
                    throw null;
                }
        }
    }
}
