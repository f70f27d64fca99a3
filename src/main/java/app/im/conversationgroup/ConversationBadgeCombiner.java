package app.im.conversationgroup;

import com.ixrivel.service.im.api.ConversationVO;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Combines conversations, the ids hidden from the main list and the folder memberships into the
 * launcher badge count: the unread counts of every conversation still shown, negatives as 0.
 * A hidden folder hides its member conversations too.
 */
public final class ConversationBadgeCombiner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public List conversations;
    public Set hiddenIds;
    public Map membersByGroupId;

    public ConversationBadgeCombiner(int mode, kotlin.coroutines.Continuation continuation) {
        super(4, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ConversationBadgeCombiner combiner = new ConversationBadgeCombiner(1, (kotlin.coroutines.Continuation) obj4);
        combiner.conversations = (List) obj;
        combiner.hiddenIds = (Set) obj2;
        combiner.membersByGroupId = (Map) obj3;
        return combiner.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Set<Object> hidden = new HashSet<>(this.hiddenIds);
        for (Object groupId : this.hiddenIds) {
            Set members = (Set) this.membersByGroupId.get(groupId);
            if (members != null) {
                hidden.addAll(members);
            }
        }
        int total = 0;
        for (Object item : this.conversations) {
            ConversationVO conversation = (ConversationVO) item;
            if (!hidden.contains(conversation.getConversationId())) {
                total += Math.max(conversation.getUnreadCount(), 0);
            }
        }
        return Integer.valueOf(total);
    }
}
