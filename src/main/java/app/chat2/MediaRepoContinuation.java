/*
 * Keeps the suspended state of ChatDetailViewModel.backfillUnreadGap. The repository, resolved
 * snapshot, height, width, length and path fields carry its locals across a suspension, and result
 * takes the resumed value.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaRepoContinuation extends ContinuationImpl {
    public int label;
    public final ChatDetailViewModel owner;
    public ChatDetailViewModel repository;
    public ChatEntryUnreadSnapshot resolved;
    public int height;
    public int width;
    public int length;
    public String path;
    public Object result;

    public MediaRepoContinuation(ChatDetailViewModel chatDetailViewModel, Continuation continuation) {
        super(continuation);
        this.owner = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-enters backfillUnreadGap with a null first argument and this object, with the sign
        // bit of label set to flag the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.backfillUnreadGap(null, this);
    }
}
