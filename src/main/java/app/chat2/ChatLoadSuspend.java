package app.chat2;

import kotlin.Unit;
import Q4.U5_2;

/**
 * Started with a scope. It launches ConversationObserver for messageId and, for conversation type
 * 1, MemberRevisionCollector, both on that same scope.
 */
public final class ChatLoadSuspend extends zb.i_2 implements Gb.p_2 {
   public Object scope;
   public final ChatDetailViewModel viewModel;
   public final String messageId;

   public ChatLoadSuspend(ChatDetailViewModel viewModel, String messageId, xb.e_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.messageId = messageId;
   }

   @Override
   public final xb.e_2 create(Object value, xb.e_2 completion) {
      ChatLoadSuspend lambda = new ChatLoadSuspend(this.viewModel, this.messageId, completion);
      lambda.scope = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      ChatLoadSuspend lambda = (ChatLoadSuspend) create((Pb.B_2) value, (xb.e_2) completion);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so invoke runs it inline and always returns unit.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      yb.a_2 suspended = yb.a_2.COROUTINE_SUSPENDED;
      V4.k_2.l(result);
      Pb.B_2 coroutineScope = (Pb.B_2) this.scope;
      ChatDetailViewModel model;
      U5_2.i(coroutineScope, null, 0, new ConversationObserver(model = this.viewModel, this.messageId, null), 3);
      // Group conversations also keep the member cache up to date.
      if (model.conversationType == 1) {
         U5_2.i(coroutineScope, null, 0, new MemberRevisionCollector(model, null), 3);
      }
      return Unit.INSTANCE;
   }
}
