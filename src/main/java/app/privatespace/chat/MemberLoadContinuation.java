/*
 * Continuation frame for ChatInfoViewModel.resolveChatInfo. It holds that function's saved values
 * in L$0 to L$4 and J$0, together with its label and the last result.
 */
package app.privatespace.chat;

import com.ixrivel.core.model.UserInfo;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MemberLoadContinuation extends ContinuationImpl {
    public ChatInfoViewModel L$0;
    public String L$1;
    public UserInfo L$2;
    public PrivateSpaceMemberDto L$3;
    public String L$4;
    public long J$0;
    public int label;
    public Object result;
    public final ChatInfoViewModel this$0;

    public MemberLoadContinuation(ChatInfoViewModel chatInfoViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = chatInfoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the frame as resumed. resolveChatInfo is then
        // re-entered with 0L and null as arguments while this frame is passed along as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatInfoViewModel.resolveChatInfo(0L, this.this$0, null, this);
    }
}
