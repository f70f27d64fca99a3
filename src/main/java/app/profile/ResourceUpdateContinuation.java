/*
 * Suspension frame for UserProfileRepository.loadAllTags, holding a saved repository reference and
 * three Resource values across suspensions, plus its state and last result.
 */
package app.profile;

import com.ixrivel.core.model.Resource;

public final class ResourceUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public UserProfileRepository savedRepository;
   public Resource firstResource;
   public Resource secondResource;
   public Resource thirdResource;
   public int state;
   public Object result;
   public final UserProfileRepository owner;

   public ResourceUpdateContinuation(UserProfileRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the state, so loadAllTags reuses this frame and its saved
      // values on resume.
      this.state = Integer.MIN_VALUE | this.state;
      return this.owner.loadAllTags(false, this);
   }
}
