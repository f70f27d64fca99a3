/*
 * Flow collector shared by two subscriptions of ConversationGroupRenameActivity, chosen by its
 * action code. Code 0 reacts to ConversationGroupRenameUiState updates, and any other code treats
 * every emission as a close signal and finishes the activity. emit never suspends and always
 * returns Unit.
 */
package app.im.conversationgroup;

import android.widget.EditText;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ActionRunnable;
import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity;

public final class RenameStateCollector implements FlowCollector {
    public final int action;
    public final ConversationGroupRenameActivity activity;

    public RenameStateCollector(ConversationGroupRenameActivity conversationGroupRenameActivity, int i) {
        this.action = i;
        this.activity = conversationGroupRenameActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        ConversationGroupRenameActivity conversationGroupRenameActivity = this.activity;
        switch(i) {
            case 0: {
                ConversationGroupRenameUiState state = (ConversationGroupRenameUiState)value;
                // Closes the screen once the lookup has resolved without finding the group and a
                // groupId was given. With an empty groupId, a resolved state falls through to
                // seeding instead.
                if(state.isResolved && !state.groupExists && conversationGroupRenameActivity.getViewModel().groupId.length() > 0) {
                    conversationGroupRenameActivity.finish();
                }
                else if(state.isResolved && !conversationGroupRenameActivity.seeded) {
                    conversationGroupRenameActivity.seeded = true;
                    conversationGroupRenameActivity.initialName = state.groupName;
                    ConversationGroupRenameActivity.access$getBinding(conversationGroupRenameActivity).nameInput.setText(state.groupName);
                    EditText editText = ConversationGroupRenameActivity.access$getBinding(conversationGroupRenameActivity).nameInput;
                    CharSequence text = ConversationGroupRenameActivity.access$getBinding(conversationGroupRenameActivity).nameInput.getText();
                    // Puts the cursor at the end of the seeded text, using 0 when getText returns
                    // null.
                    editText.setSelection((text == null ? 0 : text.length()));
                    // The trailing control and save button are refreshed for the seeded text, in
                    // the same order RenameTextWatcher uses.
                    conversationGroupRenameActivity.refreshTrailing();
                    conversationGroupRenameActivity.refreshSaveEnabled();
                    // post runs the action after the current message on the input's thread
                    // finishes, so it sees the seeded text and selection in place.
                    ConversationGroupRenameActivity.access$getBinding(conversationGroupRenameActivity).nameInput.post(new ActionRunnable(24, conversationGroupRenameActivity));
                }
                return unit;
            }
            default: {
                // For this code the value is cast to Unit, so any other type throws
                // ClassCastException before finish runs.
                Unit emitted = (Unit)value;
                conversationGroupRenameActivity.finish();
                return unit;
            }
        }
    }
}
