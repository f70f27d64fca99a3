/*
 * Handles profile-edit UI events from a flow for the cover editing activity. A successful cover
 * save makes the activity finish with the saved cover URLs. A failed save is matched but causes
 * nothing here. Each event returns Unit at once, so this collector never suspends the flow.
 */
package app.user.editcover;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import com.ixrivel.feature.user.model.UserEditProfileUiEvent;
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity;

public final class CoverEventCollector implements FlowCollector {

    public final UserEditCoverActivity activity;

    public CoverEventCollector(UserEditCoverActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UserEditProfileUiEvent event = (UserEditProfileUiEvent) value;
        if (event instanceof UserEditProfileUiEvent.CoverSaveSucceeded) {
            this.activity.finishWithCoverUrls(((UserEditProfileUiEvent.CoverSaveSucceeded) event).getCoverUrls());
        } else {
            boolean z = event instanceof UserEditProfileUiEvent.CoverSaveFailed;
        }
        return Unit.INSTANCE;
    }
}
