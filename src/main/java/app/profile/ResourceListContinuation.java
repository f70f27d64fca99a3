/*
 * Suspension frame for UserSocialRepository.setFriendRemark, keeping the saved RetrofitManager,
 * state, label and last result between resumptions.
 */
package app.profile;

import com.ixrivel.core.network.RetrofitManager;

public final class ResourceListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public RetrofitManager retrofitManager;
   public int state;
   public Object result;
   public int label;
   public final UserSocialRepository owner;

   public ResourceListContinuation(UserSocialRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the label, so setFriendRemark reuses this frame on resume
      // instead of starting over.
      this.label = Integer.MIN_VALUE | this.label;
      return this.owner.setFriendRemark(0L, (String)null, this);
   }
}
