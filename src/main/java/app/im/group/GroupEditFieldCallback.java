/*
 * Collects one of two flows for GroupEditFieldActivity, chosen by stage. Stage 0 reads a
 * GroupLabelUiState and closes the screen with an admin-only toast once permission is resolved and
 * editing is denied. Any other stage reads an ImActionResult: on success it finishes with the
 * activity's current value, and otherwise it shows the message from messageOrDefault, with the
 * save-failed text as the default.
 */
package app.im.group;

import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity;

import app.im.support.ImActionResult;
import app.im.support.ResourceUtilsKt;
import app.location2.ToastHelper;
import com.ixrivel.feature.im.R;

public final class GroupEditFieldCallback implements kotlinx.coroutines.flow.FlowCollector<Object> {
   public final int stage;
   public final GroupEditFieldActivity activity;

   public GroupEditFieldCallback(GroupEditFieldActivity ctx, int mode) {
      super();
      this.stage = mode;
      this.activity = ctx;
   }

   @Override
   public final Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
      switch (this.stage) {
         case 0:
            GroupLabelUiState uiState = (GroupLabelUiState)value;
            // canEdit is ignored until permissionResolved is true, so a state whose permission is
            // still unresolved never closes the screen.
            if (uiState.permissionResolved && !uiState.canEdit) {
               ToastHelper.showMessage(this.activity, this.activity.getString(R.string.group_chat_info_toast_manage_admin_only));
               this.activity.finish();
            }
            break;
         default:
            ImActionResult result = (ImActionResult)value;
            if (result.success) {
               this.activity.finishWithValue(this.activity.currentValue());
            } else {
               ToastHelper.showMessage(
                  this.activity,
                  ResourceUtilsKt.messageOrDefault(result, this.activity.getString(R.string.group_chat_info_toast_save_failed))
               );
            }
      }

      return kotlin.Unit.INSTANCE;
   }
}
