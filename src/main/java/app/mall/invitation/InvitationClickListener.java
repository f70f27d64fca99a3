/*
 * Click listener used by invitation rows that passes its bound InvitationUserItem to a callback.
 * The adapter uses mode 0 for the remark icon and mode 1 for the avatar, and both modes take the
 * same path.
 */
package app.mall.invitation;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import com.ixrivel.feature.mall.data.InvitationUserItem;

public final class InvitationClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final int mode;
    public final InvitationUserItem item;

    public InvitationClickListener(Function1 callback, InvitationUserItem item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Function1 callback = this.callback;
        InvitationUserItem item = this.item;
        switch (mode) {
            case 0:
                // Throws if the item is null. A null callback is skipped silently, so the click
                // has no effect.
                Intrinsics.checkNotNullParameter(item, "$item");
                if (callback != null) {
                    callback.invoke(item);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(item, "$item");
                if (callback != null) {
                    callback.invoke(item);
                }
                return;
        }
    }
}
