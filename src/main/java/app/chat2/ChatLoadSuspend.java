/*
 * Coroutine body that, when started in a scope, launches the background jobs a chat detail screen
 * needs. One job observes the conversation for the given message id; for conversation type 1 a
 * second job collects member revisions. The body returns Unit right after launching them, so the
 * launched jobs, not this body, do the long-running work.
 */
package app.chat2;

import kotlin.Unit;
import Q4.U5_2;
import kotlin.ResultKt;

public final class ChatLoadSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object scope;
   public final ChatDetailViewModel viewModel;
   public final String messageId;

   public ChatLoadSuspend(ChatDetailViewModel viewModel, String messageId, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.messageId = messageId;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      ChatLoadSuspend lambda = new ChatLoadSuspend(this.viewModel, this.messageId, completion);
      lambda.scope = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // create builds a fresh copy bound to the given scope, so each invocation keeps its own
      // scope field; invoke then runs that copy at once and always reports Unit.
      ChatLoadSuspend lambda = (ChatLoadSuspend) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resume value carries a failure, before any job is launched.
      ResultKt.throwOnFailure(result);
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
      ChatDetailViewModel model;
      U5_2.i(coroutineScope, null, 0, new ConversationObserver(model = this.viewModel, this.messageId, null), 3);
      // Group conversations also keep the member cache up to date.
      if (model.conversationType == 1) {
         U5_2.i(coroutineScope, null, 0, new MemberRevisionCollector(model, null), 3);
      }
      return Unit.INSTANCE;
   }
}
