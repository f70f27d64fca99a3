/*
 * Ties a camera session's release to a ResultCompleter under the session lock, and can reissue the
 * repeating request while the session is in state 5.
 */
package app.callbacks;

import app.completers.CompleterResolver;
import app.completers.ResultCompleter;

public final class ReleaseCallback implements CompleterResolver {
    public final CameraSession session;

    public ReleaseCallback(CameraSession session) {
        this.session = session;
    }

    @Override
    public final String attachCompleter(ResultCompleter completer) {
        CameraSession session = this.session;
        Object object = session.lock;
        synchronized (object) {
            // The check message states the precondition: no release completer may already be
            // attached.
            R5.a_2.h("Release completer expected to be null", session.releaseCompleter == null);
            session.releaseCompleter = completer;
            // Returns a label naming the session; it is built while the lock is still held.
            return "Release[session=" + session + "]";
        }
    }

    public final void releaseIfIdle() {
        CameraSession session = this.session;
        Object object = session.lock;
        synchronized (object) {
            // Only state 5 reissues the repeating request with the current session config; any
            // other state does nothing.
            if (session.state == 5) {
                session.issueRepeatingRequest(session.sessionConfig);
            }
        }
    }
}
