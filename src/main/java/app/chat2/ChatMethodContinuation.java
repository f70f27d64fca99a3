/*
 * Resumption frame for ChatFragment.ensureCanCall. On resume it stores the result, sets the sign
 * bit of label to mark the call as a resumption, and re-enters ensureCanCall with itself.
 */
package app.chat2;

public final class ChatMethodContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public ChatFragment savedFragment;
   public Object result;
   public int label;
   public final ChatFragment fragment;

   public ChatMethodContinuation(ChatFragment fragment, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.fragment.ensureCanCall(this);
   }
}
