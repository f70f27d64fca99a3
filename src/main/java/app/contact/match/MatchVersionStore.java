/*
 * Opens the private (mode 0) preferences file "im_contact_match_versions" through the application
 * context, so the store does not hold a shorter-lived context.
 */
package app.contact.match;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local persistence for contact match versions.
 */
public final class MatchVersionStore {
    public final SharedPreferences preferences;

    public MatchVersionStore(Context context) {
        super();
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("im_contact_match_versions", 0);
        preferences = sp;
    }
}
