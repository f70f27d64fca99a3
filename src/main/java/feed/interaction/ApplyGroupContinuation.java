/*
 * Carries FeedInteractionRepository.markTabRead across suspension. Besides the label and the
 * result, it keeps a FeedInteractionRepository, an InteractionTab, a RetrofitManager and an int so
 * they outlive each suspension.
 */
package feed.interaction;

import com.ixrivel.core.network.RetrofitManager;

import badge.InteractionTab;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyGroupContinuation extends ContinuationImpl {
   public FeedInteractionRepository L$0;
   public InteractionTab L$1;
   public RetrofitManager L$2;
   public int I$0;
   public int label;
   public Object result;
   public final FeedInteractionRepository this$0;

   public ApplyGroupContinuation(FeedInteractionRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is set, so the step is kept; for example label 1 becomes 0x80000001, and
      // then markTabRead is re-entered with this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.markTabRead(null, this);
   }
}
