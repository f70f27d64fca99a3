/*
 * Holds the context, call service and two flags; foregroundActive records whether the ongoing-call
 * service was started and is read and written in CallForegroundCollector's phase handling.
 */
package app.im.call;

import android.content.Context;

import com.ixrivel.service.im.api.IImCallService;

public final class CallForegroundState {

    public final Context context;
    public final IImCallService imCallService;
    public boolean ringing;
    public boolean foregroundActive;

    public CallForegroundState(Context context, IImCallService imCallService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imCallService, "imCallService");
        this.context = context;
        this.imCallService = imCallService;
    }
}
