/*
 * Capture-result listener that completes its completer with null as soon as a result carries the
 * awaited session update id. It returns true for that result and false for all others.
 */
package app.callbacks;

import app.completers.ResultCompleter;

import android.hardware.camera2.TotalCaptureResult;

public final class UpdateIdPredicate implements CaptureResultListener {
    public final long updateId;
    public final ResultCompleter completer;

    public UpdateIdPredicate(long l, ResultCompleter completer) {
        this.updateId = l;
        this.completer = completer;
    }

    @Override
    public final boolean test(TotalCaptureResult totalCaptureResult) {
        if (CameraControlHandler.matchesSessionUpdateId(totalCaptureResult, this.updateId)) {
            this.completer.set(null);
            // Returning true marks the match; a false result leaves the completer unset.
            return true;
        }
        return false;
    }
}
