/*
 * Continuation that carries the suspended state of ConversationGroupViewModel3.checkIsMember, made
 * up of a saved view model, the result and the label.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupLoadContinuation extends ContinuationImpl {
  public ConversationGroupViewModel3 L$0;
  public Object result;
  public int label;
  public final ConversationGroupViewModel3 owner;

  public GroupLoadContinuation(ConversationGroupViewModel3 conversationGroupViewModel3, Continuation creator) {
    super(creator);
    this.owner = conversationGroupViewModel3;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Resuming stores the result, sets the sign bit of label and re-enters checkIsMember with the
    // same owner and this continuation.
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return ConversationGroupViewModel3.checkIsMember(this.owner, this);
  }
}
