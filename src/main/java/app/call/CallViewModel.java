/*
 * Gives the call screen its view of the call service. The service's call state becomes a state
 * flow started eagerly in the view model's scope, the end and media-released event flows are
 * passed through, and renderer calls are forwarded to the service unchanged.
 */
package app.call;

import app.util3.CloseableUtils;

import kotlinx.coroutines.flow.SharedFlow;
import app.common.flow.ReadOnlyStateFlow;
import kotlinx.coroutines.flow.SharingStarted;

import app.call2.CallPhase;
import app.call2.ImCallUiState;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.im.group2.GroupRepository;

import com.ixrivel.service.im.api.IImCallService;

import kotlin.jvm.internal.Intrinsics;

import org.webrtc.VideoSink;

import kotlinx.coroutines.Job;

/**
 * 通话界面使用的 ViewModel。
 **/
public final class CallViewModel extends ViewModel {

    public final IImCallService imCallService;
    public final GroupRepository friendRepository;
    public final ReadOnlyStateFlow callUiState;
    public final SharedFlow callEndedEvents;
    public final SharedFlow callMediaReleasedEvents;
    /** Set by beginOutgoingCall; startOutgoingCall waits for it. */
    public Job outgoingPrepareJob;

    public CallViewModel(IImCallService imCallService, GroupRepository friendRepository) {
        Intrinsics.checkNotNullParameter(imCallService, "imCallService");
        Intrinsics.checkNotNullParameter(friendRepository, "friendRepository");
        this.imCallService = imCallService;
        this.friendRepository = friendRepository;
        // With an eager start, collection of the service state begins at construction and lasts
        // until the view model's scope is cancelled. Until the first value arrives, readers see
        // the default ImCallUiState built here.
        this.callUiState = CloseableUtils.stateIn(imCallService.getCallState(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new ImCallUiState(null, null, 0L, null, null, null, false, false, false, null, 0, 0L, 8388607));
        // Both event flows are read once at construction and exposed as the same objects the
        // service returned.
        this.callEndedEvents = imCallService.getCallEndedEvents();
        this.callMediaReleasedEvents = imCallService.getCallMediaReleasedEvents();
    }

    public void activateLocalRenderer(VideoSink renderer) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        this.imCallService.activateExclusiveLocalRenderer(renderer);
    }

    public void attachLocalRenderer(VideoSink renderer, boolean full) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        this.imCallService.attachLocalRenderer(renderer, full);
    }

    public boolean isCallActive() {
        // Reads the current snapshot without suspending; every phase other than IDLE and ENDED
        // counts as an active call.
        CallPhase phase = ((ImCallUiState) this.callUiState.flow.getValue()).phase;
        return (phase == CallPhase.IDLE || phase == CallPhase.ENDED) ? false : true;
    }

    public void rebindLocalRenderer(VideoSink renderer) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        this.imCallService.rebindLocalRenderer(renderer);
    }
}
