/*
 * Holds the suspended state of PresenceManager.reportSnapshot, keeping the owner, snapshot, mutex,
 * id and flag across suspensions. invokeSuspend marks label with the sign bit so reportSnapshot
 * treats the call as a resumption, then re-enters it with false and this object.
 */
package app.im.push;

public final class ReportContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PresenceManager savedOwner;

    public ReportSnapshot savedReport;

    public kotlinx.coroutines.sync.Mutex savedContinuation;

    public long savedId;

    public boolean savedFlag;

    public Object result;

    public int label;

    public final PresenceManager owner;

    public ReportContinuation(PresenceManager presenceManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = presenceManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return PresenceManager.reportSnapshot(this.owner, false, this);
    }
}
