/*
 * Suspended-call state for GroupSettingsRepositoryImpl.updateAllowMemberChange: the resumed result
 * is saved here, and then the method is re-entered with this continuation.
 */
package app.groupmanagement;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetMemberChangeContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final GroupSettingsRepositoryImpl this$0;

   public SetMemberChangeContinuation(GroupSettingsRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit keeps the step count intact; for example label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateAllowMemberChange(null, false, this);
   }
}
