/*
 * Routes clicks on MallInviteUserActivity views to one of four of its static onCreate click
 * handlers, picked by the selector fixed at construction.
 */
package app.mall.invite;

import android.view.View;

import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;

public final class InviteUserClickListener implements View.OnClickListener {

    public final int selector;

    public final MallInviteUserActivity activity;

    public InviteUserClickListener(MallInviteUserActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Selectors 0, 1 and 2 map to onCreate$lambda$1 through $3, and every other value,
        // including negatives, falls through to onCreate$lambda$4.
        switch (selector) {
            case 0: {

                MallInviteUserActivity.onCreate$lambda$1(activity, view);


                return;
            }
            case 1: {

                MallInviteUserActivity.onCreate$lambda$2(activity, view);


                return;
            }
            case 2: {

                MallInviteUserActivity.onCreate$lambda$3(activity, view);


                return;
            }
            default: {

                MallInviteUserActivity.onCreate$lambda$4(activity, view);


            }
        }
    }
}
