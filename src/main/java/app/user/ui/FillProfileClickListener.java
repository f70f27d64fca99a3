/*
 * Routes clicks on the fill-profile screen to one activity handler, chosen by an action id fixed
 * at construction.
 */
package app.user.ui;

import android.view.View;

import com.ixrivel.feature.user.ui.auth.FillProfileActivity;

public final class FillProfileClickListener implements View.OnClickListener {
    public final int actionId;
    public final FillProfileActivity activity;

    public FillProfileClickListener(FillProfileActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = actionId;
        FillProfileActivity instance = activity;
        // Ids 0 to 4 map to close, avatar, male, female and unknown gender. Every other id,
        // including out-of-range values, submits the profile.
        switch (id) {
            case 0:
                FillProfileActivity.__onCloseClicked__(instance, view);
                return;
            case 1:
                FillProfileActivity.__onAvatarClicked__(instance, view);
                return;
            case 2:
                FillProfileActivity.__onMaleChipClicked__(instance, view);
                return;
            case 3:
                FillProfileActivity.__onFemaleChipClicked__(instance, view);
                return;
            case 4:
                FillProfileActivity.__onUnknownGenderClicked__(instance, view);
                return;
            default:
                FillProfileActivity.__onSubmitClicked__(instance, view);
        }
    }
}
