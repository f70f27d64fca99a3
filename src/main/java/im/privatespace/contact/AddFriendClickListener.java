/*
 * Routes clicks from several views of the add-friend screen to the matching static handler on
 * PrivateSpaceAddFriendActivity, so one listener class serves all of them. The kind value is fixed
 * at construction and picks the handler.
 */
package im.privatespace.contact;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity;

public final class AddFriendClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivateSpaceAddFriendActivity activity;

    public AddFriendClickListener(PrivateSpaceAddFriendActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 is the search hint and 1 is confirm. Any other value, not only 2, falls through
        // to the back handler.
        switch (this.kind) {
            case 0:
                PrivateSpaceAddFriendActivity.onSearchHintClick(this.activity, view);
                return;
            case 1:
                PrivateSpaceAddFriendActivity.onConfirmClick(this.activity, view);
                return;
            default:
                PrivateSpaceAddFriendActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
