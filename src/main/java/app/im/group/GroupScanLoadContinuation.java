/*
 * Holds the suspended state of ConversationRejoinManager.rejoinGroupConversations between
 * resumptions: the saved manager, an extra saved value in first, the last result and the resume
 * label.
 */
package app.im.group;

public final class GroupScanLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ConversationRejoinManager loadState;
    public Object result;
    public int label;
    public final ConversationRejoinManager owner;
    public Object first;

    public GroupScanLoadContinuation(ConversationRejoinManager conversationRejoinManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = conversationRejoinManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters rejoinGroupConversations with this continuation and a null argument, so
        // execution resumes from the stored label.
        return ConversationRejoinManager.rejoinGroupConversations(this.owner, null, this);
    }
}
