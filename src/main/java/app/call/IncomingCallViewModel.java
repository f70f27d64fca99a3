/*
 * Exposes the call service's state flow and call-ended event flow to the incoming-call screen,
 * taking both once at construction. Unlike the call screen's view model, it passes the state flow
 * through rather than restating it in its own scope.
 */
package app.call;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModel;

import com.ixrivel.service.im.api.IImCallService;

import kotlin.jvm.internal.Intrinsics;

/**
 * 来电界面使用的通话 ViewModel。
 **/
public final class IncomingCallViewModel extends ViewModel {

    public final IImCallService imCallService;
    public final StateFlow callState;
    public final SharedFlow callEndedEvents;

    public IncomingCallViewModel(IImCallService imCallService) {
        Intrinsics.checkNotNullParameter(imCallService, "imCallService");
        this.imCallService = imCallService;
        this.callState = imCallService.getCallState();
        this.callEndedEvents = imCallService.getCallEndedEvents();
    }
}
