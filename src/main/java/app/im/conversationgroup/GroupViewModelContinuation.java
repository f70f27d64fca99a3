/*
 * Continuation for ConversationGroupViewModel3.processResult that keeps a saved view model, a
 * group id, the resumed result and the label.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupViewModelContinuation extends ContinuationImpl {
  public ConversationGroupViewModel3 dailyLuckService;
  public String groupId;
  public Object result;
  public int label;
  public final ConversationGroupViewModel3 owner;

  public GroupViewModelContinuation(ConversationGroupViewModel3 conversationGroupViewModel3, Continuation creator) {
    super(creator);
    this.owner = conversationGroupViewModel3;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Resuming records the value, sets the sign bit of label and re-enters processResult with a
    // null argument and this continuation.
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return ConversationGroupViewModel3.processResult(this.owner, null, this);
  }
}
