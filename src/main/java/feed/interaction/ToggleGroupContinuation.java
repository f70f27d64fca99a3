/*
 * Suspended-call state for FeedInteractionRepository.refreshBadgeCount. It keeps the repository,
 * two Objects and a Mutex, so the Mutex reference outlives each suspension, and each resume
 * re-enters refreshBadgeCount with this object.
 */
package feed.interaction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleGroupContinuation extends ContinuationImpl {
   public FeedInteractionRepository L$0;
   public Object L$1;
   public Object L$2;
   public kotlinx.coroutines.sync.Mutex L$3;
   public int label;
   public Object result;
   public final FeedInteractionRepository this$0;

   public ToggleGroupContinuation(FeedInteractionRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set while the step is preserved; for example label 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshBadgeCount(false, this);
   }
}
