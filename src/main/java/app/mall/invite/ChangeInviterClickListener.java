/*
 * Routes clicks on MallChangeInviterActivity views to one of two of its static click handlers,
 * picked by the selector fixed at construction.
 */
package app.mall.invite;

import android.view.View;

import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity;

public final class ChangeInviterClickListener implements View.OnClickListener {

    public final int selector;

    public final MallChangeInviterActivity activity;

    public ChangeInviterClickListener(MallChangeInviterActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Selector 0 runs onCreate$lambda$1, and every other value, not only 1, runs
        // onCreate$lambda$2; both handlers receive the clicked view.
        switch (selector) {
            case 0: {

                MallChangeInviterActivity.onCreate$lambda$1(activity, view);


                return;
            }
            default: {

                MallChangeInviterActivity.onCreate$lambda$2(activity, view);


            }
        }
    }
}
