/*
 * Click listener for two controls on the moments fragment. Kind 0 forwards the click to
 * onApplyFriendClick, and any other kind forwards it to onFriendsTabClick; each is a static
 * handler given the fragment and the clicked view.
 */
package app.feed.moments;

import android.view.View;

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment;

public final class FeedMomentsClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedMomentsFragment fragment;

    public FeedMomentsClickListener(FeedMomentsFragment feedMomentsFragment, int i) {
        this.kind = i;
        this.fragment = feedMomentsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FeedMomentsFragment feedMomentsFragment = this.fragment;
        switch (i) {
            case 0:
                FeedMomentsFragment.onApplyFriendClick(feedMomentsFragment, view);
                return;
            default:
                FeedMomentsFragment.onFriendsTabClick(feedMomentsFragment, view);
                return;
        }
    }
}
