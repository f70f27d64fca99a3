/*
 * Collects edit-profile UI events for the career screen and applies them to its activity. A
 * successful "occupation" update finishes the activity with the value staged in
 * pendingFinishValue, and a failed one drops that staged value. A tag catalog load failure shows
 * the event's message as a toast. Every other event is ignored, and emit returns Unit without
 * suspending.
 */
package app.user.editprofile;

import app.location2.ToastHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixrivel.feature.user.model.UserEditProfileUiEvent;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity;

import java.lang.ref.WeakReference;

public final class CareerUiEventHandler implements FlowCollector {
    public final UserEditProfileCareerActivity activity;

    public CareerUiEventHandler(UserEditProfileCareerActivity userEditProfileCareerActivity) {
        this.activity = userEditProfileCareerActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UserEditProfileUiEvent userEditProfileUiEvent = (UserEditProfileUiEvent) obj;
        boolean isUpdateSucceeded = userEditProfileUiEvent instanceof UserEditProfileUiEvent.FieldUpdateSucceeded;
        UserEditProfileCareerActivity userEditProfileCareerActivity = this.activity;
        if (isUpdateSucceeded) {
            if (Intrinsics.areEqual(((UserEditProfileUiEvent.FieldUpdateSucceeded) userEditProfileUiEvent).getField(), "occupation")) {
                // If nothing was staged, the success does not finish the activity; the field is
                // cleared either way, so a repeated success event cannot finish again with an old
                // value.
                String str = userEditProfileCareerActivity.pendingFinishValue;
                if (str != null) {
                    userEditProfileCareerActivity.finishWithValue(str);
                }
                userEditProfileCareerActivity.pendingFinishValue = null;
            }
        } else if (!(userEditProfileUiEvent instanceof UserEditProfileUiEvent.FieldUpdateFailed)) {
            if (userEditProfileUiEvent instanceof UserEditProfileUiEvent.TagCatalogLoadFailed) {
                WeakReference currentToast = ToastHelper.currentToast;
                ToastHelper.showMessage(userEditProfileCareerActivity, ((UserEditProfileUiEvent.TagCatalogLoadFailed) userEditProfileUiEvent).getMessage());
            }
        } else if (Intrinsics.areEqual(((UserEditProfileUiEvent.FieldUpdateFailed) userEditProfileUiEvent).getField(), "occupation")) {
            userEditProfileCareerActivity.pendingFinishValue = null;
        }
        return Unit.INSTANCE;
    }
}
