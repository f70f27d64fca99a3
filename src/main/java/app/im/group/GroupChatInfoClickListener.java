/*
 * Routes clicks from GroupChatInfoActivity views to that activity's static handlers, choosing the
 * handler from an integer fixed at construction. One class serves many views: each view gets its
 * own instance with its own action number.
 */
package app.im.group;

import android.view.View;

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity;

public final class GroupChatInfoClickListener implements View.OnClickListener {
    /**
     * Selects the handler; 0 through 10 map to the first through eleventh handlers, and any other
     * value goes to the twelfth.
     */
    public final int action;
    public final GroupChatInfoActivity activity;
    
    public GroupChatInfoClickListener(final GroupChatInfoActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        // Fields are copied to locals once, and the switch reads only those.
        final int action = this.action;
        final GroupChatInfoActivity activity = this.activity;
        switch (action) {
            case 0: {
                GroupChatInfoActivity.onFirstViewClick(activity, view);
                return;
            }
            case 1: {
                GroupChatInfoActivity.onSecondViewClick(activity, view);
                return;
            }
            case 2: {
                GroupChatInfoActivity.onThirdViewClick(activity, view);
                return;
            }
            case 3: {
                // For example, action 3 reaches here and calls onFourthViewClick with the activity
                // and the clicked view.
                GroupChatInfoActivity.onFourthViewClick(activity, view);
                return;
            }
            case 4: {
                GroupChatInfoActivity.onFifthViewClick(activity, view);
                return;
            }
            case 5: {
                GroupChatInfoActivity.onSixthViewClick(activity, view);
                return;
            }
            case 6: {
                GroupChatInfoActivity.onSeventhViewClick(activity, view);
                return;
            }
            case 7: {
                GroupChatInfoActivity.onEighthViewClick(activity, view);
                return;
            }
            case 8: {
                GroupChatInfoActivity.onNinthViewClick(activity, view);
                return;
            }
            case 9: {
                GroupChatInfoActivity.onTenthViewClick(activity, view);
                return;
            }
            case 10: {
                GroupChatInfoActivity.onEleventhViewClick(activity, view);
                return;
            }
            // Catches 11 and also any negative or larger number, so an out-of-range action still
            // runs onTwelfthViewClick rather than being ignored.
            default: {
                GroupChatInfoActivity.onTwelfthViewClick(activity, view);
                return;
            }
        }
    }
}
