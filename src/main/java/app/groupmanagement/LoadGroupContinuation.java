/*
 * Carries GroupSettingsRepositoryImpl.loadGroup across suspension. Besides the label and the
 * result, it keeps an Object, a SocialGroupData and two long values so they outlive each
 * suspension.
 */
package app.groupmanagement;

import com.ixrivel.feature.im.data.dto.SocialGroupData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadGroupContinuation extends ContinuationImpl {
   public Object L$0;
   public SocialGroupData L$1;
   public long J$0;
   public long J$1;
   public int label;
   public Object result;
   public final GroupSettingsRepositoryImpl this$0;

   public LoadGroupContinuation(GroupSettingsRepositoryImpl repository, Continuation completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set while the step is kept; for example label 1 becomes 0x80000001, and
      // then this object is passed back to loadGroup.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadGroup(0L, 0L, this);
   }
}
