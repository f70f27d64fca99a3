/*
 * Suspension frame for UserProfileRepository.refreshRegionTree, holding a saved repository, a
 * saved value and a saved state across suspensions, plus its last result.
 */
package app.profile;

public final class TagSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public UserProfileRepository repository;
   public Object savedValue;
   public int savedState;
   public int state;
   public Object result;
   public final UserProfileRepository owner;

   public TagSyncContinuation(UserProfileRepository owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the state, so refreshRegionTree reuses this frame on resume.
      this.state = Integer.MIN_VALUE | this.state;
      return this.owner.refreshRegionTree(this);
   }
}
