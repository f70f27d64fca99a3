/*
 * Holds the progress of FeedDetailLoader.loadFeedDetail, together with one FeedDetailLoader value
 * kept across suspension. Each resume stores the result and re-enters loadFeedDetail with this
 * object.
 */
package feed.interaction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupLoadContinuation extends ContinuationImpl {
   public FeedDetailLoader L$0;
   public int label;
   public Object result;
   public final FeedDetailLoader this$0;

   public GroupLoadContinuation(FeedDetailLoader loader, Continuation completion) {
      super(completion);
      this.this$0 = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The step survives under the sign bit; for example label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadFeedDetail(0L, this);
   }
}
