/*
 * Handles edit-profile UI events from a flow for the video edit screen: on a successful video save
 * it passes the saved reference to finishWithVideoRef on the activity, and does nothing for any
 * other event.
 */
package media.thumb;

import kotlin.Unit;
import com.ixrivel.feature.user.model.UserEditProfileUiEvent;
import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity;

public final class VideoSaveCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final UserEditVideoActivity activity;

    public VideoSaveCollector(UserEditVideoActivity userEditVideoActivity) {
        this.activity = userEditVideoActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // The unchecked cast means any emitted value that is not a UserEditProfileUiEvent fails
        // with ClassCastException.
        UserEditProfileUiEvent event = (UserEditProfileUiEvent) obj;
        if (event instanceof UserEditProfileUiEvent.VideoSaveSucceeded) {
            String videoRef = ((UserEditProfileUiEvent.VideoSaveSucceeded) event).getVideoRef();
            this.activity.finishWithVideoRef(videoRef);
        } else {
            // A failed save needs no action here.
            boolean saveFailed = event instanceof UserEditProfileUiEvent.VideoSaveFailed;
        }
        return Unit.INSTANCE;
    }
}
