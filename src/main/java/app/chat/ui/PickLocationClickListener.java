/*
 * Click listener shared by two PickLocationActivity buttons; the action code fixed at construction
 * chooses which static handler runs.
 */
package app.chat.ui;

import android.view.View;

import com.ixrivel.feature.im.publicspace.chat.PickLocationActivity;

public final class PickLocationClickListener implements View.OnClickListener {
    public final int action;
    public final PickLocationActivity activity;

    public PickLocationClickListener(PickLocationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PickLocationActivity pickLocationActivity = this.activity;
        // Only 0 confirms; any other code, not just 1, goes to the my-location handler.
        switch (action) {
            case 0:
                PickLocationActivity.onConfirmClick(pickLocationActivity, view);
                return;
            default:
                PickLocationActivity.onMyLocationClick(pickLocationActivity, view);
                return;
        }
    }
}
