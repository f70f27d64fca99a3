/*
 * Carries ShareCountIncrementer.incrementShareCount across suspension, keeping one long value
 * alongside the label and the result. Each resume re-enters incrementShareCount with this object.
 */
package feed.interaction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MemberLoadContinuation extends ContinuationImpl {
   public long J$0;
   public int label;
   public Object result;
   public final ShareCountIncrementer this$0;

   public MemberLoadContinuation(ShareCountIncrementer incrementer, Continuation completion) {
      super(completion);
      this.this$0 = incrementer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is added; for example label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.incrementShareCount(0L, this);
   }
}
