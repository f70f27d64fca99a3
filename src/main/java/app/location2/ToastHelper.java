/*
 * Shows toasts with a custom layout, one at a time, from any thread. The public entry points all
 * end in showToast, which calls displayToast directly on the main thread. From any other thread it
 * posts a ToastRunnable with the same arguments to the main-looper handler. displayToast cancels
 * the toast named in currentToast, inflates and styles a new view from the ToastType, shows it and
 * records it weakly. A delayed task later clears that record if it still names the same toast.
 */
package app.location2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ToastHelper {
    /**
     * Bound to the main looper, so posted toasts and the delayed clearing run on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only a weak reference is kept, so the helper never keeps a finished toast alive; readers
     * must handle both null and a cleared reference.
     */
    public static WeakReference<Toast> currentToast;

    public static void showMessage(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        // Message toasts use duration 0 and the NORMAL style; showFailToast differs only in using
        // ERROR.
        showToast(context, message, 0, ToastType.NORMAL);
    }

    public static void showFailToast(Context context, String message) {
        showToast(context, message, 0, ToastType.ERROR);
    }

    public static void show(Context context, String message) {
        showMessage(context, message);
    }

    public static void showToast(Context context, String message, int duration, ToastType type) {
        // A dimension read in pixels; it is passed as the toast's y offset, not as a resource id.
        int resId = context.getApplicationContext().getResources().getDimensionPixelSize(2131165386);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        Context appContext = context.getApplicationContext();
        // On the main thread the toast is built at once; any other thread must go through the
        // handler because views can only be created on the UI thread.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            Intrinsics.checkNotNull(appContext);
            displayToast(appContext, message, duration, type, 2131558634, 2131364335, 2131363042, 2131365199, 81, 0, resId);
        } else {
            handler.post(new ToastRunnable(appContext, message, duration, type, 2131558634, 2131364335, 2131363042, 2131365199, 81, 0, resId));
        }
    }

    public static void displayToast(Context context, String message, int duration, ToastType type,
                                    int layoutRes, int backgroundId, int iconId, int textId,
                                    int gravity, int xOffset, int yOffset) {
        WeakReference<Toast> weakRef = currentToast;
        if (weakRef != null) {
            Toast existing = weakRef.get();
            if (existing != null) {
                // The previous toast is cancelled before the new one is built, so a new message
                // replaces the old one instead of queuing behind it.
                existing.cancel();
            }
        }
        currentToast = null;
        Context ctx = context.getApplicationContext();
        View root = LayoutInflater.from(ctx).inflate(layoutRes, null);
        View bgView = root.findViewById(backgroundId);
        ImageView iconView = root.findViewById(iconId);
        TextView textView = root.findViewById(textId);
        // Each view lookup is null-checked, so a layout missing one of the ids just leaves that
        // part unstyled.
        if (textView != null) {
            textView.setText(message);
        }
        ToastStyle style;
        // Ordinal 0 gets a background and no icon; ordinals 1 to 3 each get a background and an
        // icon. A type with an ordinal above 3 throws NoWhenBranchMatchedException.
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            style = new ToastStyle(2131231068, null);
        } else if (ordinal == 1) {
            style = new ToastStyle(2131231070, 2131232146);
        } else if (ordinal == 2) {
            style = new ToastStyle(2131231069, 2131232145);
        } else if (ordinal == 3) {
            style = new ToastStyle(2131231071, 2131232147);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        if (bgView != null) {
            bgView.setBackgroundResource(style.backgroundRes);
        }
        Integer iconRes = style.iconRes;
        // With no icon, the icon view is hidden with GONE, so it takes no space in the layout.
        if (iconRes == null) {
            if (iconView != null) {
                iconView.setVisibility(View.GONE);
            }
        } else {
            if (iconView != null) {
                iconView.setVisibility(View.VISIBLE);
            }
            if (iconView != null) {
                iconView.setImageResource(iconRes.intValue());
            }
        }
        Toast toast = new Toast(ctx);
        toast.setDuration(duration);
        toast.setView(root);
        toast.setGravity(gravity, xOffset, yOffset);
        currentToast = new WeakReference<>(toast);
        toast.show();
        // The wait before clearing is 3500 ms when duration is 1 and 2000 ms for any other value.
        long delay = (duration == 1) ? 3500L : 2000L;
        // ActionRunnable's case 1: forget the toast unless a newer one has replaced it.
        handler.postDelayed(() -> {
            if (currentToast != null && currentToast.get() == toast) currentToast = null;
        }, delay);
    }
}
