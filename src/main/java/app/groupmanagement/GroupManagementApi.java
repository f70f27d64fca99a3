/*
 * Group-management contract that the view model reaches through getGroupSession(): suspending
 * load, dissolve and per-setting updates that report an ImActionResult, synchronous permission
 * checks on a GroupManagementUiState, and the feature set that decides whether dissolving is
 * offered.
 */
package app.groupmanagement;

import app.im.support.ImActionResult;
import kotlin.coroutines.Continuation;

public interface GroupManagementApi {
   /**
    * GroupMenuClickListener launches a dissolve only when getFeatures().allowDissolve is true and
    * the dissolve groupId is positive.
    */
   Object dissolveGroup(long groupId, Continuation<? super Boolean> continuation);

   GroupManagementFeatures getFeatures();

   Object loadGroup(long groupId, long userId, Continuation continuation);

   boolean isOwner(GroupManagementUiState state);

   boolean canEditMemberSettings(GroupManagementUiState state);

   /**
    * Each update takes the current UI state and the new switch value.
    */
   Object updateAllowAdminList(GroupManagementUiState state, boolean enabled, Continuation<? super ImActionResult> continuation);

   Object updateAllowAdminRecall(GroupManagementUiState state, boolean enabled, Continuation<? super ImActionResult> continuation);

   Object updateAllowDissolve(GroupManagementUiState state, boolean enabled, Continuation<? super ImActionResult> continuation);

   Object updateAllowMemberChange(GroupManagementUiState state, boolean enabled, Continuation<? super ImActionResult> continuation);

   Object updateMuteList(GroupManagementUiState state, boolean enabled, Continuation<? super ImActionResult> continuation);
}
