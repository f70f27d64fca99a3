/*
 * Suspended-call state for PrivateSpaceGroupRepositoryImpl.updateSettings: each resume records the
 * incoming result and then re-enters updateSettings with this object.
 */
package app.groupmanagement;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFeaturesContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final PrivateSpaceGroupRepositoryImpl this$0;

   public LoadFeaturesContinuation(PrivateSpaceGroupRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is added, so the step survives; for example label 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateSettings(null, this);
   }
}
