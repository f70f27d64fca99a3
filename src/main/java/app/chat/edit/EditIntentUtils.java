/*
 * Reads the destination Uri from an intent's "output" extra, which may be either a Uri parcelable
 * or a string.
 */
package app.chat.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.ui.compat.CompatIntents;

import java.io.File;

import text.StringUtils;

public final class EditIntentUtils {

    public static Uri parseOutputUri(Intent intent) {
        Uri uri;
        // A null intent has no output, so null is returned.
        if (intent == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            uri = (Uri) CompatIntents.getOutputUriFromIntent(intent);
        } else {
            uri = (Uri) intent.getParcelableExtra("output");
        }
        if (uri != null) {
            return uri;
        }
        String stringExtra = intent.getStringExtra("output");
        if (stringExtra == null) {
            stringExtra = "";
        }
        String path = StringUtils.trim(stringExtra).toString();
        if (StringUtils.isBlank(path)) {
            return null;
        }
        if (StringUtils.startsWith(path, "content://", false) || StringUtils.startsWith(path, "file://", false)) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
