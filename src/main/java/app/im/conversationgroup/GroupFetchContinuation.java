/*
 * Continuation that holds the label and the resumed result for BaseSuspendHandler.emit across a
 * suspension.
 */
package app.im.conversationgroup;

import com.ixrivel.core.base.BaseSuspendHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupFetchContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final BaseSuspendHandler repository;

  public GroupFetchContinuation(BaseSuspendHandler view, Continuation creator) {
    super(creator);
    this.repository = view;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // On resume it records the value, sets the sign bit of label and calls emit again with a null
    // value and this continuation.
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.repository.emit(null, this);
  }
}
