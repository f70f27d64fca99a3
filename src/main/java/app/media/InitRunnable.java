/*
 * Runs one of two encoder steps chosen by kind. Kind 0 decides under the owner's lock whether to
 * finish or stop encoding, and then makes that call. Any other kind retries surface initialization
 * with the saved request and options.
 */
package app.media;

import java.util.Set;

import app.config.MessageFavoriteDetailConfig;

public final class InitRunnable implements Runnable {
    public final int kind;
    public final VideoEncoder owner;

    public InitRunnable(final VideoEncoder owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final VideoEncoder owner = this.owner;
                boolean secondPhase;
                EncodingResult finishResult;
                int stopReason;
                EncodingResult stopResult;
                synchronized (owner.lock) {
                    // Ordinal 1 leaves isSecondPhase false and ordinal 2 leaves it true. Any other
                    // ordinal skips straight out with both results null.
                    final int ordinal = owner.phase.ordinal();
                    boolean isSecondPhase = true;
                    secondPhase = false;
                    finishResult = null;
                    // Only phases 1 and 2 lead to finishing or stopping
                    resolve: {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                stopReason = 0;
                                stopResult = null;
                                break resolve;
                            }
                        } else {
                            isSecondPhase = false;
                        }
                        // While a surface is pending, or after release, neither call is made.
                        if (owner.pendingSurface == null && !owner.released) {
                            // An inactive encoder takes over and clears the pending result and
                            // resets its state, then stops with reason 4. A null pending result
                            // means nothing is called.
                            if (owner.encoderState == EncoderState.INACTIVE) {
                                stopResult = owner.pendingResult;
                                owner.pendingResult = null;
                                owner.resetState();
                                final Set encoders = VideoEncoder.encoderSet;
                                stopReason = 4;
                                secondPhase = isSecondPhase;
                            }
                            else if (owner.encodingFuture != null) {
                                finishResult = owner.encodingResultFor(owner.phase);
                                stopReason = 0;
                                secondPhase = isSecondPhase;
                                stopResult = null;
                            }
                            else {
                                stopReason = 0;
                                secondPhase = isSecondPhase;
                                stopResult = null;
                            }
                        }
                        else {
                            stopReason = 0;
                            secondPhase = isSecondPhase;
                            stopResult = null;
                        }
                    }
                }
                // Callbacks run outside the lock
                if (finishResult != null) {
                    // At most one of the two results is non-null, so the two calls never both run.
                    owner.finishEncoding(finishResult, secondPhase);
                }
                else if (stopResult != null) {
                    owner.stopEncoder(stopResult, stopReason);
                }
                return;
            }
            default: {
                final VideoEncoder owner = this.owner;
                final MessageFavoriteDetailConfig surfaceRequest = owner.surfaceRequest;
                // A retry depends on the surface request saved earlier, and without it an
                // AssertionError is thrown.
                if (surfaceRequest == null) {
                    throw new AssertionError("surface request is required to retry initialization.");
                }
                owner.initializeSurface(surfaceRequest, owner.surfaceOptions);
                return;
            }
        }
    }
}
