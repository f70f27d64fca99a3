/*
 * Holds the progress of PrivateSpaceGroupRepositoryImpl.updateAllowDissolve: each resume stores
 * the incoming result and re-enters updateAllowDissolve with this object as its continuation.
 */
package app.groupmanagement;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateAllowDissolveContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final PrivateSpaceGroupRepositoryImpl this$0;

   public UpdateAllowDissolveContinuation(PrivateSpaceGroupRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit changes; for example label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateAllowDissolve(null, false, this);
   }
}
