/*
 * Click handler for the controls of JoinConversationGroupBottomSheet, chosen by the action code
 * fixed at construction. Code 0 dismisses the sheet, code 1 opens a create-group sheet on the host
 * activity, and any other code submits the join for the pending user. The join path reads
 * pendingUserId, conversationId and isSubmitting from the sheet, and it sets isSubmitting before
 * launching JoinGroupCoroutine.
 */
package app.im.conversationgroup;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.feed.city.ActivityLambda;
import app.util3.Router;
import kotlin.jvm.internal.Intrinsics;
import camera.LifecycleScopes;
import text.StringUtils;

public final class SheetClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final JoinConversationGroupBottomSheet sheet;

    public SheetClickListener(JoinConversationGroupBottomSheet joinConversationGroupBottomSheet, int i) {
        this.action = i;
        this.sheet = joinConversationGroupBottomSheet;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        JoinConversationGroupBottomSheet joinConversationGroupBottomSheet = this.sheet;
        switch(i) {
            case 0: {
                int defaultIndex = JoinConversationGroupBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(joinConversationGroupBottomSheet, "this$0");
                joinConversationGroupBottomSheet.dismiss();
                return;
            }
            case 1: {
                int defaultIndex = JoinConversationGroupBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(joinConversationGroupBottomSheet, "this$0");
                FragmentActivity activity = joinConversationGroupBottomSheet.getActivity();
                // When the sheet has no activity, getActivity returns null and the tap does
                // nothing.
                if(activity != null) {
                    int onConfirm = CreateGroupSheet.MODE_NONE;
                    ActivityLambda actLambda = new ActivityLambda(1, joinConversationGroupBottomSheet, activity);
                    // The tag lookup stops a second create sheet from stacking when one tagged
                    // CreateConversationGroupSheet is already in the fragment manager. onConfirm
                    // is assigned before show, so the new sheet has its callback from the start.
                    if(activity.getSupportFragmentManager().findFragmentByTag("CreateConversationGroupSheet") == null) {
                        CreateGroupSheet createGrpSheet = new CreateGroupSheet();
                        createGrpSheet.onConfirm = actLambda;
                        createGrpSheet.show(activity.getSupportFragmentManager(), "CreateConversationGroupSheet");
                    }
                }
                return;
            }
            default: {
                int defaultIndex = JoinConversationGroupBottomSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(joinConversationGroupBottomSheet, "this$0");
                String userId = joinConversationGroupBottomSheet.pendingUserId;
                // Three guards each turn the tap into a no-op: no pending user, a blank or empty
                // conversationId, or a join already in flight.
                if(userId == null) {
                    return;
                }
                if(StringUtils.isBlank(joinConversationGroupBottomSheet.conversationId)) {
                    return;
                }
                if(joinConversationGroupBottomSheet.isSubmitting) {
                    return;
                }
                // The flag is set before launching, so a second tap arriving before the coroutine
                // runs is rejected. This listener never resets it.
                joinConversationGroupBottomSheet.isSubmitting = true;
                // The join runs in the scope that LifecycleScopes.lifecycleScopeOf returns for the
                // sheet. It gets the userId read above, so a later change to pendingUserId does
                // not affect this join.
                Router.startCoroutineOrDefault(LifecycleScopes.lifecycleScopeOf(joinConversationGroupBottomSheet), null, 0, new JoinGroupCoroutine(joinConversationGroupBottomSheet, userId, null), 3);
                return;
            }
        }
    }
}
