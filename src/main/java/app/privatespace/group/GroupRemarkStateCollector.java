/*
 * Collects two flows for the group remark screen, chosen by action. For action 0, an emitted edit
 * state only makes the activity re-evaluate its save state. Any other action receives a Boolean
 * result: true finishes with the trimmed remark, and false shows a failure toast.
 */
package app.privatespace.group;

import android.text.Editable;

import app.location2.ToastHelper;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupRemarkActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.text.StringsKt;

/**
 * Handles emitted values from the group-remark screen's flows.
 */
public final class GroupRemarkStateCollector implements FlowCollector {
    public final int action;

    public final PrivateSpaceGroupRemarkActivity activity;

    public GroupRemarkStateCollector(PrivateSpaceGroupRemarkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                PrivateSpaceGroupEditState editState =
                    (PrivateSpaceGroupEditState) obj;
                this.activity.refreshSaveState();
                return unit;
            default:
                // On success, the remark is read from the input field when the result arrives, not
                // taken from the emitted value.
                if (((Boolean) obj).booleanValue()) {
                    PrivateSpaceGroupRemarkActivity remarkActivity =
                        this.activity;
                    Editable text = remarkActivity.getBinding().remarkInput.getText();
                    // Null editor text becomes an empty string before StringsKt.trim is applied.
                    String input = text != null ? text.toString() : null;
                    String trim =
                        StringsKt.trim(input == null ? "" : input).toString();
                    // finishWithRemark receives the trimmed text; for example, "  work  " becomes
                    // "work", and input made only of whitespace becomes an empty string.
                    remarkActivity.finishWithRemark(trim);
                } else {
                    // On failure the activity stays open, with the typed text still in the field.
                    ToastHelper.showMessage(this.activity,
                        this.activity.getString(2131952833));
                }
                return unit;
        }
    }
}
