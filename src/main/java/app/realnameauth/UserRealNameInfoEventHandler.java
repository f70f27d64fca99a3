/*
 * Collects UserRealNameInfoUiEvent values for UserRealNameInfoActivity. Only LoadFailed leads to
 * any action: it shows its message as a toast and closes the screen. Every other event is ignored,
 * and Unit is returned either way.
 */
package app.realnameauth;

import app.location2.ToastHelper;

import com.ixrivel.feature.user.model.UserRealNameInfoUiEvent;
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity;

import java.lang.ref.WeakReference;

public final class UserRealNameInfoEventHandler implements kotlinx.coroutines.flow.FlowCollector {

    public final UserRealNameInfoActivity activity;

    public UserRealNameInfoEventHandler(UserRealNameInfoActivity userRealNameInfoActivity) {
        this.activity = userRealNameInfoActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        UserRealNameInfoUiEvent event = (UserRealNameInfoUiEvent) obj;
        if (event instanceof UserRealNameInfoUiEvent.LoadFailed) {
            WeakReference lastToast = ToastHelper.currentToast;
            String message = ((UserRealNameInfoUiEvent.LoadFailed) event).getMessage();
            UserRealNameInfoActivity userRealNameInfoActivity = this.activity;
            // An empty message is replaced by a local string resource, so the toast is never
            // blank.
            if (message.length() == 0) {
                // fallback string resource when loading fails without a message
                message = userRealNameInfoActivity.getString(2131955666);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(userRealNameInfoActivity, message);
            // Unlike the auth screen's handler, no result is set before finishing.
            userRealNameInfoActivity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
