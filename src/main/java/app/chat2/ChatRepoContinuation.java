/*
 * Suspended state for ChatDetailViewModel.prepareJumpToUnread, carrying the view model, a
 * ChatEntryUnreadSnapshot, a string and three ints across suspension; on resumption it stores the
 * result, sets the sign bit of label and re-enters prepareJumpToUnread with itself.
 */
package app.chat2;

public final class ChatRepoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatDetailViewModel L$0;
    public ChatEntryUnreadSnapshot L$1;
    public String L$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public int label;
    public final ChatDetailViewModel owner;
    public Object result;

    public ChatRepoContinuation(ChatDetailViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.prepareJumpToUnread(this);
    }
}
