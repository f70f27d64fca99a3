package app.location2;

import android.content.Context;

/**
 * Carries a toast request from a background thread to the main looper, where it is shown with the
 * same arguments through ToastHelper.displayToast.
 */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;
    public final int duration;
    public final ToastType type;
    public final int layoutRes;
    public final int backgroundId;
    public final int iconId;
    public final int textId;
    public final int gravity;
    public final int xOffset;
    public final int yOffset;

    public ToastRunnable(Context context, String message, int duration, ToastType type, int layoutRes,
                         int backgroundId, int iconId, int textId, int gravity, int xOffset, int yOffset) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.type = type;
        this.layoutRes = layoutRes;
        this.backgroundId = backgroundId;
        this.iconId = iconId;
        this.textId = textId;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public final void run() {
        ToastHelper.displayToast(context, message, duration, type, layoutRes, backgroundId, iconId, textId, gravity, xOffset, yOffset);
    }
}
