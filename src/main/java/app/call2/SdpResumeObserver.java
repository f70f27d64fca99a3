/*
 * Finishes a suspended SDP step once setLocalDescription reports back. Success resumes the
 * coroutine with the description given at construction. A create or set failure resumes it with an
 * IllegalStateException carrying WebRTC's message.
 */
package app.call2;

import kotlinx.coroutines.CancellableContinuation;
import results.ResultUtils;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public final class SdpResumeObserver implements SdpObserver {
    /**
     * kind does not change the outcome; kind 0 and every other value take the same action in each
     * callback.
     */
    public final int kind;
    public final CancellableContinuation continuation;
    public final SessionDescription sessionDescription;

    public SdpResumeObserver(CancellableContinuation cancellableContinuation, SessionDescription sessionDescription, int i) {
        this.kind = i;
        this.continuation = cancellableContinuation;
        this.sessionDescription = sessionDescription;
    }

    @Override
    public final void onCreateFailure(String str) {
        switch (this.kind) {
            case 0:
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException(str)));
                return;
            default:
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException(str)));
                return;
        }
    }

    /**
     * Empty because this observer is passed only to setLocalDescription, which reports set
     * results.
     */
    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
    }

    @Override
    public final void onSetFailure(String str) {
        switch (this.kind) {
            case 0:
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException(str)));
                return;
            default:
                this.continuation.resumeWith(ResultUtils.createFailure(new IllegalStateException(str)));
                return;
        }
    }

    @Override
    public final void onSetSuccess() {
        switch (this.kind) {
            case 0:
                // Resumes with the stored description, not anything supplied by WebRTC.
                this.continuation.resumeWith(this.sessionDescription);
                return;
            default:
                this.continuation.resumeWith(this.sessionDescription);
                return;
        }
    }
}
