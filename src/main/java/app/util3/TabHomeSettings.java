/*
 * Saves the chosen default home tab into AppHelper.prefs, branching on the tab's enum ordinal, so
 * reordering the DialogAction constants changes what is stored. Ordinal 0 stores the feed route
 * and discover tab 3, ordinal 1 stores only the IM route, and other ordinals store nothing.
 */
package app.util3;

import android.content.SharedPreferences;

import app.location2.AppHelper;
import app.ui.scale.DialogAction;
import kotlin.jvm.internal.Intrinsics;

public abstract class TabHomeSettings {
    public static void setDefaultHomeTab(DialogAction tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");

        switch (tab.ordinal()) {
            case 0:
                // If AppHelper.prefs is null, this raises Kotlin's uninitialized-property
                // exception for "prefs" instead of writing.
                SharedPreferences prefs = AppHelper.prefs;

                if (prefs != null) {
                    android.support.v4.media.session.a_2.o(prefs, "default_home_main_tab", "/feed/main");

                    // The field is read again before the second write, so it is checked for null a
                    // second time.
                    prefs = AppHelper.prefs;

                    if (prefs != null) {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously.
                        prefs.edit().putInt("default_home_feed_discover_tab", 3).apply();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                }

                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 1:
                SharedPreferences prefs2 = AppHelper.prefs;

                if (prefs2 != null) {
                    android.support.v4.media.session.a_2.o(prefs2, "default_home_main_tab", "/im/main");

                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
        }
    }
}
