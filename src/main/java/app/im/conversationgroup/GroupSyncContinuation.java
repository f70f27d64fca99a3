/*
 * Continuation for JoinConversationGroupBottomSheet.processData that keeps the sheet, an activity,
 * two strings, the resumed result and the label across suspension.
 */
package app.im.conversationgroup;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupSyncContinuation extends ContinuationImpl {
  public JoinConversationGroupBottomSheet viewModel;
  public FragmentActivity L$3;
  public String L$4;
  public String L$5;
  public Object result;
  public int label;
  public final JoinConversationGroupBottomSheet sourceModel;

  public GroupSyncContinuation(JoinConversationGroupBottomSheet joinConversationGroupBottomSheet, Continuation continuation) {
    super(continuation);
    this.sourceModel = joinConversationGroupBottomSheet;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Resuming stores the result, sets the sign bit of label and calls processData again with all
    // four data arguments null and this continuation.
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return JoinConversationGroupBottomSheet.processData(this.sourceModel, null, null, null, null, this);
  }
}
