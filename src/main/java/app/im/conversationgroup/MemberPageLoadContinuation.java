/*
 * Continuation object for ConversationGroupViewModel.loadConversationPage. Its fields keep that
 * method's page, parse result, view model, label, pinned flag and last resumed value across
 * suspensions. When the coroutine resumes, invokeSuspend records the resumed value and marks
 * suspendFlags before calling loadConversationPage again with this continuation.
 */
package app.im.conversationgroup;

import com.ixrivel.feature.im.data.dto.ImConversationGroupConversationsPageDto;

public final class MemberPageLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ConversationGroupViewModel outer;

    public ImConversationGroupConversationsPageDto page;

    public MemberPageParseResult result;

    public ConversationGroupViewModel service;

    public int label;

    public boolean pinnedFlag;

    public Object lastValue;

    public int suspendFlags;

    public MemberPageLoadContinuation(ConversationGroupViewModel conversationGroupViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = conversationGroupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value or failure the coroutine resumed with for loadConversationPage to read.
        this.lastValue = obj;
        // Sets the top bit while leaving the low bits unchanged; for example 2 becomes
        // -2147483646.
        this.suspendFlags |= Integer.MIN_VALUE;
        // Re-enters with fixed arguments 0 and false and hands over this continuation.
        return this.outer.loadConversationPage(0, false, this);
    }
}
