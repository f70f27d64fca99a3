/*
 * Builds the Intent that opens PrivateSpaceSettingsTextEditActivity from the settings screen. It
 * passes the field type and its current value as extras under "settingsFieldType" and
 * "settingsFieldValue".
 */
package privatespace2;

import android.content.Intent;

import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PrivateSpaceTextEditIntentFactory {
    public static Intent createTextEditIntent(PrivateSpaceSettingsActivity context, String fieldType, String initialValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        // context and initialValue must be non-null. fieldType is not checked and may be stored as
        // null.
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intent intent = new Intent(context, PrivateSpaceSettingsTextEditActivity.class);
        intent.putExtra("settingsFieldType", fieldType);
        intent.putExtra("settingsFieldValue", initialValue);
        return intent;
    }
}
