/*
 * Turns a cellular-assist failure reason into a message; the instance callback only forwards the
 * reason to the static logFailure.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;

public final class CellularAssistLogger {
    public final CallController controller;

    public CellularAssistLogger(CallController callController) {
        this.controller = callController;
    }

    public static void logFailure(String str) {
        // A null reason makes concat throw NullPointerException.
        Intrinsics.checkNotNullParameter("cellular assist failed reason=".concat(str), "message");
    }

    public void onCellularAssistFailed(String reason) {
        logFailure(reason);
    }
}
