/*
 * One click listener class that serves three ImMainFragment controls, chosen by the action code
 * fixed at construction. Code 0 forwards to onFeedTabClick, code 1 to onMomentsTabClick, and any
 * other value to onPlusButtonClick.
 */
package app.im.conversationgroup;

import android.view.View;

import com.ixrivel.feature.im.publicspace.home.ImMainFragment;

public final class ImMainClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ImMainFragment fragment;

    public ImMainClickListener(ImMainFragment imMainFragment, int i) {
        this.action = i;
        this.fragment = imMainFragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ImMainFragment imMainFragment = this.fragment;
        switch(i) {
            case 0:
                ImMainFragment.onFeedTabClick(imMainFragment, view);
                return;
            case 1:
                ImMainFragment.onMomentsTabClick(imMainFragment, view);
                return;
            // Every code other than 0 and 1 ends up here, so a new control needs its own case
            // above this one.
            default:
                ImMainFragment.onPlusButtonClick(imMainFragment, view);
        }
    }
}
