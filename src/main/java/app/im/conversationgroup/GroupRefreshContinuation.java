/*
 * Continuation that keeps the suspended state of ConversationGroupViewModel2.refreshGroups, made
 * up of a saved view model, the result and the label.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupRefreshContinuation extends ContinuationImpl {
  public ConversationGroupViewModel2 L$0;
  public Object result;
  public int label;
  public final ConversationGroupViewModel2 viewModel;

  public GroupRefreshContinuation(ConversationGroupViewModel2 conversationGroupViewModel2, Continuation continuation) {
    super(continuation);
    this.viewModel = conversationGroupViewModel2;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Resuming records the result, sets the sign bit of label and re-enters refreshGroups with the
    // same view model and this continuation.
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return ConversationGroupViewModel2.refreshGroups(this.viewModel, this);
  }
}
