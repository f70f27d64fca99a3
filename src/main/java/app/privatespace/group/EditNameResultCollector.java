/*
 * Reacts to each value collected from a flow on behalf of the group-name edit screen, and the mode
 * fixed at construction decides how that value is read. In mode 0 each value is a
 * GroupLabelUiState, and the screen closes with a toast once permission is resolved and editing is
 * denied. In any other mode each value is an ImActionResult: success finishes the screen with its
 * current value, and failure shows an error toast.
 */
package app.privatespace.group;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.im.group.GroupLabelUiState;
import app.im.support.ImActionResult;
import app.im.support.ResourceUtilsKt;
import app.location2.ToastHelper;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupEditNameActivity;

import java.lang.ref.WeakReference;

public final class EditNameResultCollector implements FlowCollector {
    /**
     * Picks the branch in emit: 0 for label state, any other value for action results. If the mode
     * does not match the flow being collected, the cast in emit throws ClassCastException on the
     * first value.
     */
    public final int mode;
    public final PrivateSpaceGroupEditNameActivity activity;

    public EditNameResultCollector(PrivateSpaceGroupEditNameActivity privateSpaceGroupEditNameActivity, int mode) {
        this.mode = mode;
        this.activity = privateSpaceGroupEditNameActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        PrivateSpaceGroupEditNameActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                GroupLabelUiState state = (GroupLabelUiState) obj;
                // Leave the screen once it is known that the user may not edit
                if (state.permissionResolved && !state.canEdit) {
                    WeakReference toastRef = ToastHelper.currentToast;
                    String string = activity.getString(2131952735);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(activity, string);
                    activity.finish();
                }
                break;
            }
            default: {
                ImActionResult result = (ImActionResult) obj;
                if (result.success) {
                    // On success the screen closes and returns whatever currentValue yields at
                    // this moment, not a value captured earlier.
                    activity.finishWithValue(activity.currentValue());
                } else {
                    WeakReference toastRef = ToastHelper.currentToast;
                    String string = activity.getString(2131952736);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // messageOrDefault chooses between the result's own message and the fallback
                    // string resource loaded above. On failure the screen stays open.
                    ToastHelper.showMessage(activity, ResourceUtilsKt.messageOrDefault(result, string));
                }
                break;
            }
        }
        // Neither branch suspends, so emit always returns Unit directly instead of a suspension
        // marker.
        return unit;
    }
}
