package app.location2;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirm action of the permission purpose dialog. Mode 1 launches the request for a String[] of
 * permissions, mode 2 for a single permission String. When the launcher can't start the request
 * (not registered or no activity to answer it), onDenied runs instead, if given.
 */
public final class PermissionLaunchAction implements Function0<Unit> {
    private final Function0 onDenied;
    private final ActivityResultLauncher launcher;
    private final Object permissions;
    private final int mode;

    public PermissionLaunchAction(Function0 onDenied, ActivityResultLauncher launcher, Object permissions, int mode) {
        this.onDenied = onDenied;
        this.launcher = launcher;
        this.permissions = permissions;
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        try {
            if (mode == 1) {
                launcher.launch((String[]) permissions);
            } else {
                launcher.launch((String) permissions);
            }
        } catch (RuntimeException e) {
            if (onDenied != null) {
                onDenied.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
