/*
 * Suspension frame for UserProfileRepository.uploadAvatar, holding its state and last result.
 */
package app.profile;

public final class HobbyTagContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int state;
   public Object result;
   public final UserProfileRepository owner;

   public HobbyTagContinuation(UserProfileRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells uploadAvatar that it is resuming this frame rather than starting a new
      // call.
      this.state = Integer.MIN_VALUE | this.state;
      return this.owner.uploadAvatar((android.net.Uri)null, this);
   }
}
