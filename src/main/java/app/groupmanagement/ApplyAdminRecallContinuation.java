/*
 * Holds the suspended progress of PrivateSpaceGroupRepositoryImpl.updateAllowAdminRecall, keeping
 * the step label and the last resumed result between suspension points.
 */
package app.groupmanagement;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyAdminRecallContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final PrivateSpaceGroupRepositoryImpl this$0;

   public ApplyAdminRecallContinuation(PrivateSpaceGroupRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the step; for example label 1
      // becomes 0x80000001, and this object is then handed back to updateAllowAdminRecall.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateAllowAdminRecall(null, false, this);
   }
}
