/*
 * Click listener that holds both a MallInviteUserActivity and one InvitationUserItem, and passes
 * both to one of two static onBindViewHolder handlers, picked by the selector.
 */
package app.mall.invite;

import android.view.View;

import com.ixrivel.feature.mall.data.InvitationUserItem;
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;

public final class InviteUserItemClickListener implements View.OnClickListener {

    public final int selector;

    public final MallInviteUserActivity activity;

    /**
     * The item captured when the listener was built, so a later click acts on that item.
     */
    public final InvitationUserItem item;

    public InviteUserItemClickListener(MallInviteUserActivity activity, InvitationUserItem item, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {

        // Selector 0 runs onBindViewHolder$lambda$1, and every other value runs
        // onBindViewHolder$lambda$2.
        switch (this.selector) {
            case 0: {

                MallInviteUserActivity.onBindViewHolder$lambda$1(this.activity, this.item, view);


                return;
            }
            default: {

                MallInviteUserActivity.onBindViewHolder$lambda$2(this.activity, this.item, view);


            }
        }
    }
}
