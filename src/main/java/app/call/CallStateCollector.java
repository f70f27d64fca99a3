/*
 * Receives values from a flow and turns each into an action on the call screen, with the mode
 * fixed at construction choosing the action. Modes 0 and 1 treat the value as call UI state; any
 * other mode ignores it, resets renderer attachment and re-renders from the view model's current
 * state.
 */
package app.call;

import app.call2.CallPhase;
import app.call2.ImCallUiState;

import com.ixrivel.feature.im.publicspace.call.ImCallActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CallStateCollector implements FlowCollector {
    public final int mode;
    public final ImCallActivity activity;

    public CallStateCollector(ImCallActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        ImCallActivity activity = this.activity;
        int mode = this.mode;
        switch (mode) {
            case 0:
            case 1:
                ImCallUiState state = (ImCallUiState) value;
                switch (mode) {
                    case 0:
                        // Mode 0 answers only when an answer is pending from a notification and
                        // the call is still ringing in; otherwise the value is dropped.
                        if (activity.getPendingAnswerFromNotification()
                                && state.phase == CallPhase.INCOMING_RINGING) {
                            activity.tryAnswerFromNotification();
                        }
                        break;
                    default:
                        activity.renderState(state);
                        break;
                }
                return unit;
            default:
                activity.resetRendererAttachmentState();
                activity.renderState((ImCallUiState) activity.getViewModel().callUiState.flow.getValue());
                return unit;
        }
    }
}
