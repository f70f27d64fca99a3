/*
 * Holds the suspended state of UserEditVideoActivity.resolvePlayableUrl, keeping the saved
 * activity and label across suspensions. invokeSuspend records the resumed value, flags label and
 * calls resolvePlayableUrl again with this object as its continuation.
 */
package media.thumb;

import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity;

public final class ResolvePlayableUrlContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserEditVideoActivity savedActivity;
    public Object result;
    public int label;
    public final UserEditVideoActivity activity;

    public ResolvePlayableUrlContinuation(UserEditVideoActivity userEditVideoActivity, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.activity = userEditVideoActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.activity.resolvePlayableUrl(this);
    }
}
