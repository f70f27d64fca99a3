/*
 * Continuation that keeps the suspended state of ConversationUpdateCollector.handleUpdate, holding
 * the collector, the pending event, the resumed result and the label between resumptions.
 */
package app.im.conversationgroup;

import com.ixrivel.service.im.api.ConversationUpdateEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventContinuation extends ContinuationImpl {
  public ConversationUpdateCollector viewModel;
  public ConversationUpdateEvent L$1;
  public Object result;
  public int label;
  public final ConversationUpdateCollector owner;

  public EventContinuation(ConversationUpdateCollector conversationUpdateCollector, Continuation continuation) {
    super(continuation);
    this.owner = conversationUpdateCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Resuming stores the value, sets the sign bit of label and re-enters handleUpdate with a null
    // event and this object as its continuation.
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.handleUpdate(null, this);
  }
}
