package app.location2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Type 0 opens the app's details page in system settings, where a denied permission can be granted. */
final class ActivityAction implements Function0<Unit> {
    private final Activity activity;
    private final int type;

    ActivityAction(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Unit invoke() {
        if (type == 0) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
        }
        return Unit.INSTANCE;
    }
}
