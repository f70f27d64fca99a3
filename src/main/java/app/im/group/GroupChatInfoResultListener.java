/*
 * Routes activity results to GroupChatInfoActivity's static launcher handlers, picking one by an
 * integer given at construction, so one class can serve several result launchers.
 */
package app.im.group;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity;

public final class GroupChatInfoResultListener implements ActivityResultCallback {
    /**
     * Maps 0 through 5 to the first through sixth result handlers; any other value goes to the
     * seventh.
     */
    public final int action;
    public final GroupChatInfoActivity activity;

    public GroupChatInfoResultListener(GroupChatInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object output) {
        int action = this.action;
        GroupChatInfoActivity groupChatInfoActivity = this.activity;
        // The callback is raw-typed, so the result arrives as Object; a value that is not an
        // ActivityResult throws ClassCastException here before any handler runs.
        ActivityResult result = (ActivityResult) output;
        switch (action) {
            case 0:
                GroupChatInfoActivity.onFirstLauncherResult(groupChatInfoActivity, result);
                return;
            case 1:
                GroupChatInfoActivity.onSecondLauncherResult(groupChatInfoActivity, result);
                return;
            case 2:
                GroupChatInfoActivity.onThirdLauncherResult(groupChatInfoActivity, result);
                return;
            case 3:
                GroupChatInfoActivity.onFourthLauncherResult(groupChatInfoActivity, result);
                return;
            case 4:
                GroupChatInfoActivity.onFifthLauncherResult(groupChatInfoActivity, result);
                return;
            case 5:
                GroupChatInfoActivity.onSixthLauncherResult(groupChatInfoActivity, result);
                return;
            // Covers 6 and every other unmatched value, including negatives, so each result
            // reaches some handler.
            default:
                GroupChatInfoActivity.onSeventhLauncherResult(groupChatInfoActivity, result);
                return;
        }
    }
}
