/*
 * Suspended-call state for FeedInteractionRepository.fetchBadgeCount. It keeps a repository, a
 * RetrofitManager and an int across suspension points, and each resume re-enters fetchBadgeCount
 * with this object.
 */
package feed.interaction;

import com.ixrivel.core.network.RetrofitManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchGroupContinuation extends ContinuationImpl {
   public FeedInteractionRepository L$0;
   public RetrofitManager L$1;
   public int I$0;
   public int label;
   public Object result;
   public final FeedInteractionRepository this$0;

   public FetchGroupContinuation(FeedInteractionRepository repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The low bits hold the step; for example label 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchBadgeCount(this);
   }
}
