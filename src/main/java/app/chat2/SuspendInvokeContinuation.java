/*
 * Resumption frame for BaseSuspendHandler.emit. invokeSuspend saves the resume value, sets the
 * sign bit of label to mark a resumption, and calls emit again with a null value and itself.
 */
package app.chat2;

import com.ixrivel.core.base.BaseSuspendHandler;

public final class SuspendInvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final BaseSuspendHandler handler;

   public SuspendInvokeContinuation(BaseSuspendHandler handler, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.handler.emit(null, this);
   }
}
