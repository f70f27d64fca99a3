/*
 * Connects the call service's three flows to the in-app incoming-call banner for the lifetime of a
 * LifecycleOwner. startObserving first starts the banner's listener. It then launches one
 * collector per flow in the owner's lifecycleScope: IncomingCallCollector for incoming calls,
 * CallStateCollector for state changes and CallEndedCollector for end events. All three read this
 * coordinator's context, service, lifecycle bridge and banner.
 */
package app.im.call;


import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ixrivel.core.network.AppLifecycleBridge;
import com.ixrivel.service.im.api.IImCallService;

public final class CallCoordinator {

    public final Context context;
    public final IImCallService imCallService;
    public final AppLifecycleBridge appLifecycleBridge;
    public final InAppIncomingBanner inAppIncomingHost;
    /**
     * Set once by startObserving and never cleared here, so any later call does nothing, even with
     * a different owner.
     */
    public boolean observing;

    public CallCoordinator(Context context, IImCallService imCallService, AppLifecycleBridge appLifecycleBridge, InAppIncomingBanner inAppIncomingHost) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imCallService, "imCallService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appLifecycleBridge, "appLifecycleBridge");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inAppIncomingHost, "inAppIncomingHost");
        this.context = context;
        this.imCallService = imCallService;
        this.appLifecycleBridge = appLifecycleBridge;
        this.inAppIncomingHost = inAppIncomingHost;
    }

    public final void startObserving(LifecycleOwner lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        if (this.observing) {
            return;
        }
        this.observing = true;
        // Runs before any collector is launched, so the banner's resume listener is already
        // registered when a flow first emits; startListening is itself idempotent.
        this.inAppIncomingHost.startListening();
        IImCallService iImCallService = this.imCallService;
        // Each job lives in the owner's lifecycleScope and ends with it, while observing is not
        // reset at that point.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(iImCallService.getIncomingCall(), new IncomingCallCollector(this, null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecycleOwner));
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(iImCallService.getCallState(), new CallStateCollector(this, null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecycleOwner));
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(iImCallService.getCallEndedEvents(), new CallEndedCollector(this, null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecycleOwner));
    }
}
