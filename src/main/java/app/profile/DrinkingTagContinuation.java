/*
 * Suspension frame for UserProfileRepository.getFilteredProfile, keeping the saved
 * RetrofitManager, state, label and last result between resumptions.
 */
package app.profile;

import com.ixrivel.core.network.RetrofitManager;

public final class DrinkingTagContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public RetrofitManager retrofitManager;
   public int state;
   public Object result;
   public int label;
   public final UserProfileRepository owner;

   public DrinkingTagContinuation(UserProfileRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the label, so getFilteredProfile reuses this frame on resume.
      this.label = Integer.MIN_VALUE | this.label;
      return this.owner.getFilteredProfile(0L, 0L, this);
   }
}
