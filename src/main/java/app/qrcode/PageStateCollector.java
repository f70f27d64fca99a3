/*
 * Updates UserMyQrCodeActivity from each emitted page state. It sets the nickname and formats the
 * ID through a string resource, then hands the avatar URL and QR payload to the activity's own
 * bind and render methods. Each emission rewrites all four parts, and emit returns Unit straight
 * away without suspending.
 */
package app.qrcode;

import android.widget.TextView;

import com.ixrivel.feature.user.model.UserMyQrCodeViewModel;
import com.ixrivel.feature.user.ui.qrcode.UserMyQrCodeActivity;

public final class PageStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final UserMyQrCodeActivity activity;

    public PageStateCollector(UserMyQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // Any emitted value that is not a PageState fails this cast.
        UserMyQrCodeViewModel.PageState state = (UserMyQrCodeViewModel.PageState) obj;
        UserMyQrCodeActivity activity = this.activity;
        UserMyQrCodeActivity.access$getBinding(activity).tvNickname.setText(state.getNickname());
        TextView ixrivelIdView = UserMyQrCodeActivity.access$getBinding(activity).tvIxrivelId;
        Object[] args = new Object[1];
        args[0] = state.getIxrivelId();
        // The ID is the only format argument passed to the resource string.
        String idText = activity.getString(2131955627, args);
        ixrivelIdView.setText(idText);
        activity.bindAvatar(state.getAvatarUrl());
        activity.renderQrCode(state.getQrPayload());
        return kotlin.Unit.INSTANCE;
    }
}
