/*
 * Feeds values from a flow into the incoming-call screen. With actionId 0, each value is a call
 * state applied to the activity; otherwise each value is a call-end event that closes the screen.
 */
package app.call;

import app.call2.CallEndEvent;
import app.call2.ImCallUiState;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity;

/**
 * 来电界面 观察[ImCallUiState]和[CallEndEvent]，对应[emit]回调动作。
 **/
public final class IncomingCallStateCollector implements FlowCollector {

    public final int actionId;
    public final ImIncomingCallActivity activity;

    public IncomingCallStateCollector(ImIncomingCallActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Both branches finish without suspending and return Unit, so emitting waits only for the
        // handler call itself.
        Object obj = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                ImCallUiState state = (ImCallUiState) value;
                activity.applyCallState(state);
                break;
            default:
                CallEndEvent event = (CallEndEvent) value;
                activity.closeIncomingScreen(false, false);
                break;
        }
        return obj;
    }
}
