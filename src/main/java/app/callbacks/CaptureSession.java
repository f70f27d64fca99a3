/*
 * Holds the state of one capture sequence: its id, executor, callback, quirk config, a timeout
 * that defaults to one second in nanoseconds, and the action list that the composite handler
 * walks.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import quirks.CameraQuirks;

public final class CaptureSession {
    public static final long FIVE_SECOND_NANOS;
    public static final long ONE_SECOND_NANOS;
    public final CameraQuirks config;
    public final ConversationGroupDetailUiState callback;
    public final boolean closeOnFailure;
    public final Executor executor;
    /**
     * Built with this during field initialisation, so the handler reads the live actions list
     * instead of a copy.
     */
    public final CompositeCaptureHandler compositeAction = new CompositeCaptureHandler(this);
    public long timeout = ONE_SECOND_NANOS;
    public final ArrayList actions = new ArrayList();
    public final int sessionId;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // TimeUnit conversion gives 1,000,000,000 and 5,000,000,000 nanoseconds.
        ONE_SECOND_NANOS = timeUnit.toNanos(1);
        FIVE_SECOND_NANOS = timeUnit.toNanos(5);
    }

    public CaptureSession(int sessionId, Executor executor, ConversationGroupDetailUiState conversationGroupDetailUiState, boolean closeOnFailure, CameraQuirks config) {
        this.sessionId = sessionId;
        this.executor = executor;
        this.callback = conversationGroupDetailUiState;
        this.closeOnFailure = closeOnFailure;
        this.config = config;
    }
}
