/*
 * Collects edit-profile UI events for the main edit screen and applies them to its activity. A
 * loaded profile fills the screen, and a finished avatar upload binds the new URL and shows a
 * confirmation toast. Gender and birthday update results commit or discard the values staged in
 * pendingGender and pendingBirthday, rebinding the personal card only when a staged value is
 * committed. An avatar upload failure and any unmatched event change nothing, and emit returns
 * Unit.
 */
package app.user.editprofile;

import app.location2.ToastHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixrivel.feature.user.model.UserEditProfileUiEvent;
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity;

import java.lang.ref.WeakReference;

public final class ProfileUiEventHandler implements FlowCollector {
    public final UserEditProfileActivity activity;

    public ProfileUiEventHandler(UserEditProfileActivity userEditProfileActivity) {
        this.activity = userEditProfileActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        UserEditProfileUiEvent userEditProfileUiEvent = (UserEditProfileUiEvent) obj;
        boolean isProfileLoaded = userEditProfileUiEvent instanceof UserEditProfileUiEvent.ProfileLoaded;
        UserEditProfileActivity userEditProfileActivity = this.activity;
        if (isProfileLoaded) {
            userEditProfileActivity.applyFromProfile(((UserEditProfileUiEvent.ProfileLoaded) userEditProfileUiEvent).getProfile());
        } else if (userEditProfileUiEvent instanceof UserEditProfileUiEvent.AvatarUploadSucceeded) {
            // The avatar is bound from the URL carried by the event, then a fixed string resource
            // is shown as a toast.
            userEditProfileActivity.bindAvatar(((UserEditProfileUiEvent.AvatarUploadSucceeded) userEditProfileUiEvent).getAvatarUrl());
            WeakReference currentToast = ToastHelper.currentToast;
            String string = userEditProfileActivity.getString(2131955356);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.showMessage(userEditProfileActivity, string);
        } else if (!(userEditProfileUiEvent instanceof UserEditProfileUiEvent.AvatarUploadFailed)) {
            if (userEditProfileUiEvent instanceof UserEditProfileUiEvent.FieldUpdateSucceeded) {
                String field = ((UserEditProfileUiEvent.FieldUpdateSucceeded) userEditProfileUiEvent).getField();
                if (Intrinsics.areEqual(field, "gender")) {
                    // A staged gender becomes selectedGender only when its success event arrives,
                    // and the personal card is rebound to show it; pendingGender is cleared
                    // whether or not anything was staged.
                    Integer num = userEditProfileActivity.pendingGender;
                    if (num != null) {
                        userEditProfileActivity.selectedGender = num.intValue();
                        userEditProfileActivity.bindPersonalCard();
                    }
                    userEditProfileActivity.pendingGender = null;
                } else if (Intrinsics.areEqual(field, "birthday")) {
                    // Birthday follows the same commit rule: the staged string replaces
                    // selectedBirthday and the card is rebound, then the pending value is cleared
                    // in every case.
                    String str = userEditProfileActivity.pendingBirthday;
                    if (str != null) {
                        userEditProfileActivity.selectedBirthday = str;
                        userEditProfileActivity.bindPersonalCard();
                    }
                    userEditProfileActivity.pendingBirthday = null;
                }
            } else if (userEditProfileUiEvent instanceof UserEditProfileUiEvent.FieldUpdateFailed) {
                UserEditProfileUiEvent.FieldUpdateFailed fieldUpdateFailed = (UserEditProfileUiEvent.FieldUpdateFailed) userEditProfileUiEvent;
                // A failure only drops the staged value, so selectedGender and selectedBirthday
                // keep their last committed values and the card is not rebound.
                if (Intrinsics.areEqual(fieldUpdateFailed.getField(), "gender")) {
                    userEditProfileActivity.pendingGender = null;
                }
                if (Intrinsics.areEqual(fieldUpdateFailed.getField(), "birthday")) {
                    userEditProfileActivity.pendingBirthday = null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
