package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import Xb.ConversationDetail;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for GroupRepository.fetchGroupList, a method whose only argument is the frame itself.
 */
public final class GroupApiContinuationSixteenth extends c_2 {
    public ConversationDetail conversation;
    public int index;
    public int label;
    public final GroupRepository owner;
    public Object result;
    public GroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationSixteenth(GroupRepository groupRepository, e_2 continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Result is kept, label flagged negative, then fetchGroupList is re-entered with just
        // this.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchGroupList(this);
    }
}
