/*
 * Turns the profile flow's events into UI effects on one activity: a loaded profile is applied to
 * the screen, and the outcomes of loading, adding a friend and following become toasts.
 */
package app.dispatch2;

import app.location2.ToastHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixrivel.feature.user.model.FriendUserProfileUiEvent;
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity;

/**
 * Collects the profile screen's {@link FriendUserProfileUiEvent}s: applies a loaded
 * profile and shows a toast for the other outcomes.
 */
public final class ProfileEventCollector implements FlowCollector<FriendUserProfileUiEvent> {

    public final FriendUserProfileActivity activity;

    public ProfileEventCollector(FriendUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(FriendUserProfileUiEvent event, Continuation<? super Unit> $completion) {
        if (event instanceof FriendUserProfileUiEvent.ProfileLoaded) {
            activity.applyProfile(((FriendUserProfileUiEvent.ProfileLoaded) event).getProfile());
        } else if (event instanceof FriendUserProfileUiEvent.ProfileFailed) {
            String message = ((FriendUserProfileUiEvent.ProfileFailed) event).getMessage();
            // For a failed profile load, a null or empty message means no toast at all, unlike the
            // add-friend and follow failures, which fall back to a fixed string resource.
            String text = message == null || message.length() <= 0 ? null : message;
            if (text != null) {
                ToastHelper.showMessage(activity, text);
            }
        } else if (Intrinsics.areEqual(event, FriendUserProfileUiEvent.AddFriendSuccess.INSTANCE)) {
            // Success events are singletons, matched with areEqual against their INSTANCE instead
            // of by type.
            ToastHelper.showMessage(activity, activity.getString(2131955494));
        } else if (event instanceof FriendUserProfileUiEvent.AddFriendFailed) {
            String message = ((FriendUserProfileUiEvent.AddFriendFailed) event).getMessage();
            String text = message == null || message.length() <= 0 ? null : message;
            // Example: a message of "" counts as missing, so the resource text is shown instead.
            ToastHelper.showMessage(activity, text == null ? activity.getString(2131955491) : text);
        } else if (Intrinsics.areEqual(event, FriendUserProfileUiEvent.FollowSuccess.INSTANCE)) {
            ToastHelper.showMessage(activity, activity.getString(2131955513));
        } else if (event instanceof FriendUserProfileUiEvent.FollowFailed) {
            String message = ((FriendUserProfileUiEvent.FollowFailed) event).getMessage();
            String text = message == null || message.length() <= 0 ? null : message;
            ToastHelper.showMessage(activity, text == null ? activity.getString(2131955512) : text);
        }
        // Returns Unit without suspending, so the collector never pauses the flow; events of any
        // other type are ignored.
        return Unit.INSTANCE;
    }
}
