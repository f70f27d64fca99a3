/*
 * Exposes a UserFontSizeActivity as a FontSizeHost by holding a reference to it, adding no methods
 * or state of its own.
 */
package app.settings.ui;

import app.fontsize.FontSizeHost;

import com.ixrivel.feature.user.ui.settings.UserFontSizeActivity;

public final class FontSizeActivityHolder implements FontSizeHost {
    public final /* synthetic */ UserFontSizeActivity activity;

    public /* synthetic */ FontSizeActivityHolder(UserFontSizeActivity userFontSizeActivity) {
        this.activity = userFontSizeActivity;
    }
}
