/*
 * Routes clicks on FriendRequestActivity views to one of its static handlers, chosen by the action
 * code given at construction, and passes the clicked view through.
 */
package addfriend.ui;

import android.view.View;

import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity;

public final class FriendRequestClickListener implements View.OnClickListener {

    public final FriendRequestActivity activity;

    public FriendRequestClickListener(FriendRequestActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        FriendRequestActivity activity = this.activity;
        // 0 goes back and 1 selects the friend tab; every other value, including negatives,
        // selects the group tab.
        switch (action) {
            case 0:
                FriendRequestActivity.onBackClick(activity,v);
                break;

            case 1:
                FriendRequestActivity.onFriendTabClick(activity,v);
                break;

            default:
                FriendRequestActivity.onGroupTabClick(activity,v);
                break;
        }
    }

    public final int action;
}
