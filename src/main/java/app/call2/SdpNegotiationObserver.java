/*
 * Turns WebRTC's callback-based SDP steps into the result of a suspended coroutine. For an answer
 * or offer, a created description is set as the local description through an SdpResumeObserver,
 * which resumes the coroutine. For a set step, success adds the engine's buffered ICE candidates
 * to the peer connection and resumes with Unit. Every failure resumes with an
 * IllegalStateException carrying WebRTC's message.
 */
package app.call2;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.Result.Failure;
import kotlin.Unit;
import hashing.HashUtils;
import results.ResultUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class SdpNegotiationObserver implements SdpObserver {
    // 0 = create answer, 1 = create offer, 2 = set description and flush buffered ICE candidates
    public final int kind;
    public final CancellableContinuation continuation;
    public final WebRtcEngine owner;

    public SdpNegotiationObserver(CancellableContinuation cancellableContinuation, WebRtcEngine webRtcEngine, int i) {
        this.kind = i;
        this.continuation = cancellableContinuation;
        this.owner = webRtcEngine;
    }

    @Override
    public final void onCreateFailure(String str) {
        // Create failures are handled the same way for every kind.
        switch (this.kind) {
            case 0:
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException(str)));
                return;
            case 1:
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException(str)));
                return;
            default:
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException(str)));
                return;
        }
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        switch (this.kind) {
            case 0:
                // A null description fails the coroutine with answer null instead of being set.
                if (sessionDescription == null) {
                    this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException("answer null")));
                    return;
                }
                // The peer connection is read when the callback fires; if it is gone by then, the
                // coroutine fails with peer connection null.
                PeerConnection peerConnection = this.owner.peerConnection;
                if (peerConnection != null) {
                    // The continuation moves to an SdpResumeObserver with kind 0, so it resumes
                    // only after the local description is applied, with that description.
                    peerConnection.setLocalDescription(new SdpResumeObserver(this.continuation, sessionDescription, 0), sessionDescription);
                    return;
                }
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException("peer connection null")));
                return;
            case 1:
                if (sessionDescription == null) {
                    this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException("offer null")));
                    return;
                }
                PeerConnection peerConnection2 = this.owner.peerConnection;
                if (peerConnection2 != null) {
                    peerConnection2.setLocalDescription(new SdpResumeObserver(this.continuation, sessionDescription, 1), sessionDescription);
                    return;
                }
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException("peer connection null")));
                return;
            // Kind 2 ignores this callback.
            default:
                return;
        }
    }

    @Override
    public final void onSetFailure(String str) {
        switch (this.kind) {
            // Answer and offer observers ignore set callbacks; their set step reports through
            // SdpResumeObserver instead.
            case 0:
            case 1:
                break;
            default:
                Object failure = ResultUtils.createFailure(new IllegalStateException(str));
                this.continuation.resumeWith(failure);
                break;
        }
    }

    @Override
    public final void onSetSuccess() {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                WebRtcEngine webRtcEngine = this.owner;
                // Candidates buffered in the engine are added in list order and then cleared; with
                // no peer connection they stay buffered, but the coroutine still resumes with
                // Unit.
                PeerConnection peerConnection = webRtcEngine.peerConnection;
                if (peerConnection != null) {
                    for (IceCandidate iceCandidate : (CopyOnWriteArrayList<IceCandidate>) webRtcEngine.candidates) {
                        peerConnection.addIceCandidate(iceCandidate);
                    }
                    webRtcEngine.candidates.clear();
                }
                this.continuation.resumeWith(Unit.INSTANCE);
                return;
        }
    }

    /**
     * Builds the set-description observer; kind is fixed to 2.
     */
    public SdpNegotiationObserver(WebRtcEngine webRtcEngine, CancellableContinuation cancellableContinuation) {
        this.kind = 2;
        this.owner = webRtcEngine;
        this.continuation = cancellableContinuation;
    }
}
