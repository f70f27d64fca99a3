package app.im.group2;

import com.ixrivel.core.network.RetrofitManager;
import app.common.coroutine.e_2;
import app.coroutines.c_2;

/**
 * Frame for ImConversationGroupRepository.renameGroup, which takes three references before the
 * frame.
 */
public final class GroupApiContinuationFifteenth extends c_2 {
    public int index;
    public int label;
    public final ImConversationGroupRepository owner;
    public Object result;
    public ImConversationGroupRepository repository;
    public RetrofitManager retrofitManager;

    public GroupApiContinuationFifteenth(ImConversationGroupRepository imConversationGroupRepository, e_2 continuation) {
        super(continuation);
        this.owner = imConversationGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set; renameGroup is re-entered with all three references null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.renameGroup(null, null, null, this);
    }
}
