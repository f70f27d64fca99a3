/*
 * Saved state of a suspended GroupLeaveUseCase.leaveGroup call. It includes a cursor, a page size,
 * a GroupRepository, a timestamp and the realtime service, all kept across suspension points.
 */
package app.im.state;

import app.im.group2.GroupRepository;
import com.ixrivel.service.im.api.IImRealtimeService;

public final class LeaveGroupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object suspendResult;
    public int cursor;
    public int pageSize;
    public GroupRepository query;
    public final GroupLeaveUseCase outer;
    public Object result;
    public long timestamp;
    public IImRealtimeService realtimeService;

    public LeaveGroupContinuation(GroupLeaveUseCase groupLeaveUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = groupLeaveUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into suspendResult, not into the separate result field. label
        // then gets its sign bit set before leaveGroup is re-entered with this continuation.
        this.suspendResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.leaveGroup(null, 0L, 0, null, null, null, 0L, this);
    }
}
