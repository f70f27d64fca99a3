/*
 * Flow collector for the settings screen, where the index decides what the emitted values are. 0
 * takes PrivateSpaceSettings and renders them. 1 takes a password-verification result for closing
 * the space. Any other value takes a CallUiState about the hide-entrance switch or the avatar
 * upload. Values matching no branch are ignored. Each path acts on the activity directly, finds
 * the close-space sheet by fragment tag when needed, shows messages through ToastHelper and
 * returns Unit without suspending.
 */
package privatespace2;

import app.location2.ToastHelper;
import app.ui.binding2.CloseSpaceSheetBinding;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings;
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsEventCollector implements FlowCollector {
    public final int index;
    public final PrivateSpaceSettingsActivity activity;

    public SettingsEventCollector(PrivateSpaceSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /** The close-space password sheet, if it is showing. */
    private static CloseSpaceSheet closeSheet(PrivateSpaceSettingsActivity activity) {
        // findFragmentByTag returns null when no fragment has that tag, so every caller
        // null-checks before touching the sheet.
        return (CloseSpaceSheet) activity.getSupportFragmentManager().findFragmentByTag("PrivateSpaceCloseSpaceBottomSheetDialog");
    }

    @Override
    public final Object emit(Object result, Continuation completion) {
        // Shared by both failure branches. trimmed holds the trimmed message or null, and message
        // starts empty, so a null or blank message falls through to a string resource.
        String message = "";
        String trimmed = null;
        switch (this.index) {
            case 0:
                this.activity.renderState((PrivateSpaceSettings)result);
                return Unit.INSTANCE;
            case 1: {
                VerifyResult verifyResult = (VerifyResult)result;
                if (Intrinsics.areEqual(verifyResult, SuccessResult.INSTANCE)) {
                    CloseSpaceSheet findFragment = closeSheet(this.activity);
                    if(findFragment!=null){
                        findFragment.dismiss();
                    }
                    String successText = this.activity.getString(2131953275);
                    Intrinsics.checkNotNullExpressionValue(successText, "getString(...)");
                    ToastHelper.showMessage(this.activity, successText);
                    // -1 is Activity.RESULT_OK, passed back to the caller before this screen
                    // finishes.
                    this.activity.setResult(-1);
                    this.activity.finish();
                } else if (Intrinsics.areEqual(verifyResult, WrongPasswordResult.INSTANCE)) {
                    CloseSpaceSheet closeSpaceSheet = closeSheet(this.activity);
                    if (closeSpaceSheet != null) {
                        // Reset the sheet's password input.
                        closeSpaceSheet.clearPassword();
                        closeSpaceSheet.passwordInput.setLength(0);
                        closeSpaceSheet.isLocked = false;
                        closeSpaceSheet.updateDots(0);
                        closeSpaceSheet.renderInput(0);
                        ((CloseSpaceSheetBinding) closeSpaceSheet.getBinding()).tvConfirmAction.setEnabled(false);
                        ((CloseSpaceSheetBinding) closeSpaceSheet.getBinding()).tvConfirmAction.setAlpha(0.45F);
                    }
                    String wrongPasswordText = this.activity.getString(2131953134);
                    Intrinsics.checkNotNullExpressionValue(wrongPasswordText, "getString(...)");
                    ToastHelper.showMessage(this.activity, wrongPasswordText);
                } else if (verifyResult instanceof FailedResult) {
                    CloseSpaceSheet closeSpaceSheet = closeSheet(this.activity);
                    if (closeSpaceSheet != null) {
                        closeSpaceSheet.clearPassword();
                    }
                    String verifyMsg = ((FailedResult)verifyResult).message;
                    if (verifyMsg != null) {
                        trimmed = StringsKt.trim(verifyMsg).toString();
                    }
                    if (trimmed != null) {
                        message = trimmed;
                    }
                    // Example: a message of "  " trims to "", so the fallback resource is shown,
                    // while "Timeout " is shown as "Timeout".
                    if (message.length() == 0) {
                        message = this.activity.getString(2131953273);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    ToastHelper.showMessage(this.activity, message);
                }

                return Unit.INSTANCE;
            }
            default: {
                CallUiState callUiState = (CallUiState)result;
                if (callUiState instanceof HideEntranceFailed) {
                    HideEntranceFailed hideEntranceFailed = (HideEntranceFailed)callUiState;
                    // Sets both the activity's field and the visible switch to revertTo, keeping
                    // them in step.
                    this.activity.hideEntranceChecked = hideEntranceFailed.revertTo;
                    this.activity.getBinding().hideEntranceSwitch.setChecked(hideEntranceFailed.revertTo);
                } else if (Intrinsics.areEqual(callUiState, AvatarUploadSuccess.INSTANCE)) {
                    String successText = this.activity.getString(2131953267);
                    Intrinsics.checkNotNullExpressionValue(successText, "getString(...)");
                    ToastHelper.showMessage(this.activity, successText);
                } else if (callUiState instanceof AvatarUploadFailed) {
                    // Re-renders the avatar from the URL in the view model's current settings. It
                    // then shows the failure message under the same trim-and-fallback rule as
                    // verification failures.
                    this.activity.renderAvatar(((PrivateSpaceSettings) this.activity.getViewModel().getSettings().getValue()).getAvatarUrl());
                    String failMessage = ((AvatarUploadFailed) callUiState).message;
                    if (failMessage != null) {
                        trimmed = StringsKt.trim(failMessage).toString();
                    }
                    if (trimmed != null) {
                        message = trimmed;
                    }
                    if (message.length() == 0) {
                        message = this.activity.getString(2131953266);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    ToastHelper.showMessage(this.activity, message);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
