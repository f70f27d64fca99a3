/*
 * Collects the lockout screen's two flows, with the index choosing which one. Index 0 receives
 * LockoutUiState values and copies their two texts into the binding's views. Other indices receive
 * keys and react only to CountdownFinished.
 */
package app.privatespace.auth;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceLockoutActivity;

import app.util3.Router;
import kotlin.jvm.internal.Intrinsics;

public final class LockoutEventCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final int index;
    public final PrivateSpaceLockoutActivity activity;

    public LockoutEventCollector(PrivateSpaceLockoutActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        final kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // Each emission rewrites both views, so they show the texts of the most recent
                // state.
                activity.getBinding().tvShortTime.setText(
                    ((LockoutUiState) value).shortTimeText);
                activity.getBinding().tvFrozenTime.setText(
                    ((LockoutUiState) value).timerText);
                break;
            default:
                // On CountdownFinished the enter-password screen is routed to before this activity
                // finishes. Every other key is ignored, and a value that is not a key fails the
                // cast.
                if (Intrinsics.areEqual((IncomingCallActivityKey) value, CountdownFinished.instance)) {
                    Router.navigateTo("/im/private_space_enter_password_activity");
                    activity.finish();
                }
                break;
        }
        return result;
    }
}
