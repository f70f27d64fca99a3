/*
 * Holds an update id and a target object and serves two interfaces. As a completer resolver it
 * casts the target to a camera control handler and registers an UpdateIdPredicate on it, so the
 * completer finishes once a capture result carries that id. As an event action it only null-checks
 * its argument.
 */
package app.callbacks;

import app.completers.CompleterResolver;
import app.completers.ResultCompleter;
import app.platform.EventAction;
import app.playeranalytics.AnalyticsEventSink;

public final class WaitForUpdateCallback implements CompleterResolver, EventAction {
    public final Object session;
    public final long updateId;

    public WaitForUpdateCallback(long l, Object object) {
        this.session = object;
        this.updateId = l;
    }

    @Override
    public final void invoke(Object object) {
        ((AnalyticsEventSink)object).getClass();
    }

    @Override
    public final String attachCompleter(ResultCompleter completer) {
        CameraControlHandler session = (CameraControlHandler)this.session;
        // getClass() throws NullPointerException on a null target before the listener is added.
        session.getClass();
        UpdateIdPredicate predicate = new UpdateIdPredicate(this.updateId, completer);
        session.addResultListener(predicate);
        // The label includes the id being waited for.
        return "waitForSessionUpdateId:" + this.updateId;
    }
}
