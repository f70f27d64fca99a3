/*
 * Sends clicks from the group profile screen to one of six static handlers on
 * PrivateSpaceGroupProfileActivity, passing each handler the activity and the clicked view.
 */
package app.privatespace.group;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Values 0 through 4 select a specific handler; any other value, including a negative one,
     * goes to onDefaultClick.
     */
    public final int which;
    public final PrivateSpaceGroupProfileActivity activity;

    public ProfileClickListener(PrivateSpaceGroupProfileActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        PrivateSpaceGroupProfileActivity activity = this.activity;
        // One listener class serves several views; the index picks the handler
        switch (which) {
            case 0:
                PrivateSpaceGroupProfileActivity.onFirstClick(activity, view);
                return;
            case 1:
                PrivateSpaceGroupProfileActivity.onSecondClick(activity, view);
                return;
            case 2:
                PrivateSpaceGroupProfileActivity.onThirdClick(activity, view);
                return;
            case 3:
                PrivateSpaceGroupProfileActivity.onFourthClick(activity, view);
                return;
            case 4:
                PrivateSpaceGroupProfileActivity.onFifthClick(activity, view);
                return;
            default:
                // Catch-all branch, so an index outside 0 to 4 still calls a handler instead of
                // being ignored.
                PrivateSpaceGroupProfileActivity.onDefaultClick(activity, view);
                return;
        }
    }
}
