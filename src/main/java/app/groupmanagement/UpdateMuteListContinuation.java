/*
 * Keeps GroupSettingsRepositoryImpl.updateMuteList going across suspension: each resume saves the
 * result and re-enters updateMuteList with this object as its continuation.
 */
package app.groupmanagement;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateMuteListContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final GroupSettingsRepositoryImpl this$0;

   public UpdateMuteListContinuation(GroupSettingsRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is added and the step is untouched; for example label 1 becomes 0x80000001.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateMuteList(null, false, this);
   }
}
