/*
 * Dismiss hook that ends an update flow: it clears the owning AppUpdateChecker's checking flag and
 * then runs the caller's onFinished callback.
 */
package app.update;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final AppUpdateChecker owner;
    public final Function0 onFinished;

    public DismissListener(AppUpdateChecker owner, Function0 onFinished) {
        this.owner = owner;
        this.onFinished = onFinished;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AppUpdateChecker appUpdateChecker = this.owner;
        Function0 function0 = this.onFinished;
        // The flag is cleared before the callback, so a new check started from onFinished is not
        // blocked.
        appUpdateChecker.checking = false;
        function0.invoke();
    }
}
