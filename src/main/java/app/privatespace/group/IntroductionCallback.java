package app.privatespace.group;

import app.im.group.GroupLabelUiState;

import app.im.support.ImActionResult;

import app.im.support.ResourceUtilsKt;

import app.location2.ToastHelper;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector for {@link PrivateSpaceGroupIntroductionActivity}. {@link #kind} selects the
 * handled flow:
 * <ul>
 *     <li>kind 0 - group state: toasts and finishes once the permission is resolved and
 *     editing is not allowed</li>
 *     <li>any other kind - save result: finishes with the current value on success,
 *     otherwise toasts the error message</li>
 * </ul>
 */
public final class IntroductionCallback implements FlowCollector {

    public final PrivateSpaceGroupIntroductionActivity activity;
    public final int kind;

    public IntroductionCallback(PrivateSpaceGroupIntroductionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation $completion) {
        // Every branch returns Unit without suspending.
        Unit unit = Unit.INSTANCE;
        // The value's type must match kind: GroupLabelUiState for 0 and ImActionResult otherwise,
        // or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                        GroupLabelUiState s = (GroupLabelUiState) value;
                        // Requiring permissionResolved keeps the screen from closing on a state
                        // emitted before the permission is known.
                        if (s.permissionResolved && !s.canEdit) {
                            String copy = activity.getString(2131952735);
                            Intrinsics.checkNotNullExpressionValue(copy, "getString(...)");
                            ToastHelper.showMessage(activity, copy);
                            activity.finish();
                        }
                        return unit;
                    }
            default: {
                        ImActionResult result = (ImActionResult) value;
                        if (result.success) {
                            // The value is read when the result arrives, not when the save was
                            // requested.
                            activity.finishWithValue(activity.currentValue());
                        } else {
                            String copy = activity.getString(2131952736);
                            Intrinsics.checkNotNullExpressionValue(copy, "getString(...)");
                            // The generic string is passed with the result, and messageOrDefault
                            // chooses the text shown.
                            ToastHelper.showMessage(activity, ResourceUtilsKt.messageOrDefault(result, copy));
                        }
                        return unit;
                    }
        }
    }
}
