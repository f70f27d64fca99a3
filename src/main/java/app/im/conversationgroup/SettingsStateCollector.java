/*
 * Flow collector for a ConversationGroupSettingsActivity that works in two modes chosen by
 * containerLayout. Mode 0 receives ConversationGroupSettingsUiState values and, once a state is
 * resolved, shows the group name and binds the avatar. Any other mode receives a Unit event, shows
 * a toast, sets the result to -1 and closes the activity. Each emit returns Unit at once without
 * suspending.
 */
package app.im.conversationgroup;

import android.widget.TextView;

import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity;

import java.lang.ref.WeakReference;

import app.location2.ToastHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class SettingsStateCollector implements FlowCollector {
  public final int containerLayout;
  public final ConversationGroupSettingsActivity fragment$1;

  public SettingsStateCollector(ConversationGroupSettingsActivity conversationGroupSettingsActivity, int i) {
    this.containerLayout = i;
    this.fragment$1 = conversationGroupSettingsActivity;
  }

  @Override // FlowCollector
  public final Object emit(Object obj, Continuation continuation) {
    Unit unit = Unit.INSTANCE;
    int i = containerLayout;
    ConversationGroupSettingsActivity conversationGroupSettingsActivity = fragment$1;
    switch (i) {
      case 0: {
        ConversationGroupSettingsUiState conversationGroupSettingsUiState = (ConversationGroupSettingsUiState) obj;
        // States whose isResolved is false change nothing on screen.
        if (conversationGroupSettingsUiState.isResolved) {
          TextView groupNameView = conversationGroupSettingsActivity.getBinding().tvGroupName;
          String groupName = conversationGroupSettingsUiState.groupName;
          groupNameView.setText(groupName);
          conversationGroupSettingsActivity.bindAvatar(groupName, conversationGroupSettingsUiState.avatarUri);
        }
        return unit;
      }
      default: {
        Unit event = (Unit) obj;
        WeakReference weakReference = ToastHelper.currentToast;
        String string = conversationGroupSettingsActivity.getString(2131952634);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToastHelper.showMessage(conversationGroupSettingsActivity, string);
        // -1 is Activity.RESULT_OK, so the caller's result callback receives success before finish
        // closes the screen.
        conversationGroupSettingsActivity.setResult(-1);
        conversationGroupSettingsActivity.finish();
        return unit;
      }
    }
  }
}
