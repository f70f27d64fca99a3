/*
 * Suspension frame for UserProfileRepository.getRandomAvatar, keeping the saved RetrofitManager,
 * state, label and last result between resumptions.
 */
package app.profile;

import com.ixrivel.core.network.RetrofitManager;

public final class ProfileSubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public RetrofitManager retrofitManager;
   public int state;
   public Object result;
   public int label;
   public final UserProfileRepository owner;

   public ProfileSubmitContinuation(UserProfileRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the label, so getRandomAvatar reuses this frame on resume.
      this.label = Integer.MIN_VALUE | this.label;
      return this.owner.getRandomAvatar(this);
   }
}
