/*
 * Collects two flows for the add-friend activity. Kind 0 receives UI states and redraws the screen
 * from them, and any other kind receives a completion signal and ends the screen. Both paths do
 * their work at once and return Unit, so this collector never suspends.
 */
package im.privatespace.contact;

import java.util.ArrayList;
import app.location2.ToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceAddFriendActivity;

import java.lang.ref.WeakReference;

public final class AddFriendCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final PrivateSpaceAddFriendActivity activity;

    public AddFriendCollector(PrivateSpaceAddFriendActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        int i = this.kind;
        PrivateSpaceAddFriendActivity privateSpaceAddFriendActivity = this.activity;
        switch (i) {
            case 0:
                // New UI state: refresh the list and the confirm button.
                AddFriendUiState state = (AddFriendUiState) obj;
                BaseQuickAdapter adapter = privateSpaceAddFriendActivity.adapter;
                // The items are copied into a fresh ArrayList, so the adapter owns its list and
                // later edits made through the adapter do not alter the list inside the state
                // object.
                adapter.setNewInstance(new ArrayList<>(state.items));
                privateSpaceAddFriendActivity.applyConfirmUi(state.canConfirm);
                return kotlin.Unit.INSTANCE;
            default:
                // Friends added: show a toast and close with RESULT_OK.
                kotlin.Unit it = (kotlin.Unit) obj;
                WeakReference currentToast = ToastHelper.currentToast;
                String string = privateSpaceAddFriendActivity.getString(2131953024);
                ToastHelper.showMessage(privateSpaceAddFriendActivity, string);
                // setResult has to run before finish, because the result is handed back when the
                // activity finishes.
                privateSpaceAddFriendActivity.setResult(-1);
                privateSpaceAddFriendActivity.finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
