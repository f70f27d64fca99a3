/*
 * Shows a full-screen, transparent confirmation dialog with a title, a message and cancel and
 * confirm buttons. The constructor inflates the layout, finds the four text views, wraps them in a
 * MultiLayoutBinding and makes a tap on the root frame dismiss. bind fills the texts and attaches
 * a DialogButtonClickListener to each button. A click dismisses the dialog and passes its callback
 * to runAfterDismiss, which posts it to the main thread. onStart makes the window edge to edge
 * each time the dialog starts.
 */
package app.location2;

import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.MultiLayoutBinding;

import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBindings;

public final class ConfirmDialog extends Dialog {

    public static final int FLAG_NONE = 0;

    /**
     * Holds the root frame and the four text views. It is assigned only on the path where every
     * view is found; otherwise the constructor throws.
     */
    public final MultiLayoutBinding binding;

    public ConfirmDialog(Context context) {
        super(context, 2132017790);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = LayoutInflater.from(context).inflate(2131558659, null, false);
        FrameLayout frameRoot = (FrameLayout) view;
        // Id reported when a required child view is missing
        int missingId = 2131364430;
        // missingId is moved forward before each lookup, so the thrown message names the first
        // view that could not be found.
        TextView cancelView = (TextView) ViewBindings.findChildViewById(view, 2131364430);
        if (cancelView != null) {
            missingId = 2131364469;
            TextView confirmView = (TextView) ViewBindings.findChildViewById(view, 2131364469);
            if (confirmView != null) {
                missingId = 2131364726;
                TextView messageView = (TextView) ViewBindings.findChildViewById(view, 2131364726);
                if (messageView != null) {
                    missingId = 2131365113;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, 2131365113);
                    if (titleView != null) {
                        this.binding = new MultiLayoutBinding(frameRoot, frameRoot, cancelView, confirmView, messageView, titleView, 0);
                        setContentView(this.binding.getRoot());
                        setCancelable(true);
                        setCanceledOnTouchOutside(true);
                        // onStart stretches the window across the whole screen, so a tap on the
                        // root frame around the content dismisses the dialog through this
                        // listener.
                        frameRoot.setOnClickListener(v -> dismiss());
                        return;
                    }
                }
            }
        }
        // Reached when any lookup returns null; the exception carries the resource name of that
        // view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * cancelText and confirmText must be non-null. title and message may be null, in which case
     * the text views show empty text. Null callbacks are accepted because runAfterDismiss ignores
     * them. Both buttons get the same listener type and differ only in the index 0 or 1 they are
     * built with.
     */
    public final void bind(String title, String message, CharSequence cancelText, CharSequence confirmText, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onConfirm) {
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(confirmText, "confirmText");
        MultiLayoutBinding binding = this.binding;
        ((TextView) binding.fourthView).setText(title);
        ((TextView) binding.thirdView).setText(message);
        ((TextView) binding.objectD).setText(cancelText);
        ((TextView) binding.extraE).setText(confirmText);
        ((TextView) binding.objectD).setOnClickListener(new DialogButtonClickListener(onCancel, this, 0));
        ((TextView) binding.extraE).setOnClickListener(new DialogButtonClickListener(onConfirm, this, 1));
    }

    /**
     * A null callback returns at once. Otherwise the callback is posted to the hosting activity's
     * decor view when one is found, or to a main-looper Handler when none is, so it never runs
     * inside the click that triggered it.
     */
    public final void runAfterDismiss(kotlin.jvm.functions.Function0 callback) {
        if (callback == null) {
            return;
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Activity activity = null;
        // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not a
        // wrapper. A theme wrapper around an activity, for example, is unwrapped once.
        while (true) {
            if (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                } else {
                    context = ((ContextWrapper) context).getBaseContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getBaseContext(...)");
                }
            } else {
                break;
            }
        }
        View decorView = null;
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }
        }
        if (decorView != null) {
            // Posting instead of invoking directly lets the dismiss started by the click finish
            // before the callback runs.
            decorView.post(callback::invoke);
        } else {
            new Handler(Looper.getMainLooper()).post(callback::invoke);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            // A transparent background, no dim, and decor-fits false together draw the dialog
            // content behind the transparent status and navigation bars.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(2);
            window.addFlags(Integer.MIN_VALUE);
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            // The contrast-enforcement setters exist only from Android Q, so older versions skip
            // them.
            if (sdkInt >= Build.VERSION_CODES.Q) {
                window.setStatusBarContrastEnforced(false);
                window.setNavigationBarContrastEnforced(false);
            }
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat w30 = new WindowInsetsControllerCompat(window, decorView);
            // Passing false keeps bar icons in their light form, which suits the dark, full-screen
            // content.
            w30.setAppearanceLightStatusBars(false);
            w30.setAppearanceLightNavigationBars(false);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.0f;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (sdkInt >= Build.VERSION_CODES.P) {
                // From Android P the window may extend into the display cutout along the short
                // edges, so the full-screen layout also covers the notch area.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(attributes);
        }
    }
}
