/*
 * Collects values from flows on PrivateSpaceSelectMuteMembersActivity; the index chosen at
 * construction decides what each emitted value means. Index 0 takes a CreateGroupChatUiState and
 * refreshes the list and confirm controls. Index 1 takes a list of muted user ids and returns them
 * to the caller. Index 2 and any higher index take a Boolean and pass it to onConfirmSelection,
 * which uses the same index to pick the mode it checks. Each emit either returns
 * kotlin.Unit.INSTANCE without suspending or throws.
 */
package app.privatespace.group;

import java.util.ArrayList;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.location2.ToastHelper;
import app.im.group.CreateGroupChatUiState;
import app.util3.MutedMemberIntents;
import kotlin.jvm.internal.Intrinsics;

public final class SelectMembersCallback implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Shared by emit and onConfirmSelection; a value whose type does not match the index fails its
     * cast with ClassCastException.
     */
    public final int index;
    public final PrivateSpaceSelectMuteMembersActivity activity;

    public SelectMembersCallback(PrivateSpaceSelectMuteMembersActivity privateSpaceSelectMuteMembersActivity, int i) {
        this.index = i;
        this.activity = privateSpaceSelectMuteMembersActivity;
    }

    /**
     * Finishes the screen with result -1 only when success is true and the pick mode matches this
     * index's flow: "select_invite_friends" for 2, "select_remove_members" otherwise. A false
     * success or any other mode leaves the screen open. Every path returns the same kotlin.Unit.INSTANCE
     * value.
     */
    public final Object onConfirmSelection(boolean success) {
        PrivateSpaceSelectMuteMembersActivity privateSpaceSelectMuteMembersActivity = this.activity;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.index) {
            case 2:
                if (success && Intrinsics.areEqual(privateSpaceSelectMuteMembersActivity.getPickMode(), "select_invite_friends")) {
                    WeakReference weakReference = ToastHelper.currentToast;
                    String string = privateSpaceSelectMuteMembersActivity.getString(2131952744);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(privateSpaceSelectMuteMembersActivity, string);
                    // Sets the result code before finish so it is delivered to the launching
                    // screen.
                    privateSpaceSelectMuteMembersActivity.setResult(-1);
                    privateSpaceSelectMuteMembersActivity.finish();
                    return unit;
                }
                return unit;
            default:
                if (success && Intrinsics.areEqual(privateSpaceSelectMuteMembersActivity.getPickMode(), "select_remove_members")) {
                    WeakReference weakReference2 = ToastHelper.currentToast;
                    String string2 = privateSpaceSelectMuteMembersActivity.getString(2131952837);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    ToastHelper.showMessage(privateSpaceSelectMuteMembersActivity, string2);
                    privateSpaceSelectMuteMembersActivity.setResult(-1);
                    privateSpaceSelectMuteMembersActivity.finish();
                    return unit;
                }
                return unit;
        }
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        int i = index;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PrivateSpaceSelectMuteMembersActivity activity = this.activity;
        switch (i) {
            case 0:
                CreateGroupChatUiState create = (CreateGroupChatUiState) value;
                // adapter must be assigned before this flow emits. A null adapter throws
                // UninitializedPropertyAccessException, so the following throw null is never
                // reached.
                BaseQuickAdapter baseQuickAdapter = activity.adapter;
                if (baseQuickAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Gives the adapter a fresh copy, so later edits to the adapter's list do not
                // change the state object's displayFriends.
                baseQuickAdapter.setNewInstance(new ArrayList<>(create.displayFriends));
                // canConfirm and selectedCount come from the same state object, so the list and
                // the confirm control stay in step.
                activity.applyConfirmUi(create.canConfirm, create.selectedCount);
                return unit;
            case 1:
                List<String> mutedUserIds = (List) value;
                // Example: a list with one id while the mode is "select_mute_members" returns the
                // ids and closes the screen; an empty list, or the same list in any other mode,
                // leaves the screen open.
                if (!mutedUserIds.isEmpty() && Intrinsics.areEqual(activity.getPickMode(), "select_mute_members")) {
                    Intent intent = new Intent();
                    // The ids travel on the result intent so the launching screen can read them
                    // together with the result code.
                    MutedMemberIntents.putMutedUserIds(intent, mutedUserIds);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return unit;
                }
                return unit;
            case 2:
                // Example: index 2 with true while the mode is "select_invite_friends" shows the
                // invite toast and finishes, while index 3 with the same input does nothing
                // because the default branch checks "select_remove_members".
                onConfirmSelection(((Boolean) value).booleanValue());
                return unit;
            default:
                // Covers 3 and every other unlisted index, so all of them take the removal-mode
                // path in onConfirmSelection.
                onConfirmSelection(((Boolean) value).booleanValue());
                return unit;
        }
    }
}
