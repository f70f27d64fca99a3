/*
 * Keeps the suspended state of MomentCommentController.resolveAvatars between resumptions. The L$
 * fields carry its locals across suspension points, and label records where execution continues.
 */
package feed.moments.ui;

import kotlin.coroutines.Continuation;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentReplyUiItem;

import java.util.Collection;
import java.util.Iterator;

public final class FeedMomentRepliesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MomentCommentController L$0;
    public Collection L$1;
    public Iterator L$2;
    public String L$3;
    public FeedMomentReplyUiItem L$4;
    public Collection L$5;
    public Object result;
    public int label;
    public final MomentCommentController this$0;

    public FeedMomentRepliesContinuation(MomentCommentController controller, Continuation continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption. resolveAvatars is then
        // re-entered with this continuation and null as its second argument.
        this.label |= Integer.MIN_VALUE;
        return MomentCommentController.resolveAvatars(this.this$0, null, this);
    }
}
