/*
 * Click listener tied to one UserFontSizeActivity; it forwards the click and its view to a static
 * handler chosen by actionId.
 */
package app.settings.ui;

import android.view.View;

import com.ixrivel.feature.user.ui.settings.UserFontSizeActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final /* synthetic */ int actionId;
    public final /* synthetic */ UserFontSizeActivity activity;

    public /* synthetic */ SettingsClickListener(UserFontSizeActivity userFontSizeActivity, int actionId) {
        this.actionId = actionId;
        this.activity = userFontSizeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = this.actionId;
        UserFontSizeActivity userFontSizeActivity = this.activity;
        // 0 routes to onCloseClick, while every other value, not just 1, routes to onDoneClick.
        // Both handlers receive the activity and the clicked view.
        switch (actionId) {
            case 0:
                UserFontSizeActivity.onCloseClick(userFontSizeActivity, view);
                return;
            default:
                UserFontSizeActivity.onDoneClick(userFontSizeActivity, view);
                return;
        }
    }
}
