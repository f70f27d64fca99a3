/*
 * Coordinates a loading overlay so it neither flashes on briefly nor vanishes at once. Each call
 * cancels the pending jobs it supersedes. showDelayed may defer showing, and show makes the
 * overlay visible and stamps the time. hide waits until the overlay has been up for at least 200
 * ms, while reset cancels both pending jobs and hides immediately.
 */
package app.location2;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import com.ixrivel.core.widget.IxrivelLoadingView;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingOverlayController {
    public final CoroutineScope scope;
    public final LoadingOverlay overlay;
    public final long minDelayMs;
    /**
     * Pending deferred show, cancelled and cleared by hide, reset and repeated showDelayed calls.
     */
    public Job showJob;
    /**
     * Pending deferred hide scheduled by hide; cancelled whenever the overlay is shown or reset.
     */
    public Job hideJob;
    /**
     * The elapsedRealtime reading taken when show last ran. This clock is monotonic, so wall-clock
     * changes do not distort the 200 ms check.
     */
    public long shownAt;

    public LoadingOverlayController(LifecycleCoroutineScope lifecycleScope, LoadingOverlay overlay) {
        // A zero delay makes showDelayed call show immediately.
        this(lifecycleScope, overlay, 0L);
    }

    public LoadingOverlayController(LifecycleCoroutineScope lifecycleScope, LoadingOverlay overlay, long minDelayMs) {
        Intrinsics.checkNotNullParameter(overlay, "overlay");
        this.scope = lifecycleScope;
        this.overlay = overlay;
        this.minDelayMs = minDelayMs;
    }

    public final void reset() {
        Job pendingShow = this.showJob;
        if (pendingShow != null) {
            pendingShow.cancel(null);
        }
        Job pendingHide = this.hideJob;
        if (pendingHide != null) {
            pendingHide.cancel(null);
        }
        this.showJob = null;
        this.hideJob = null;
        this.overlay.hide();
    }

    public final void hide() {
        Job pendingShow = this.showJob;
        if (pendingShow != null) {
            pendingShow.cancel(null);
        }
        this.showJob = null;
        Job pendingHide = this.hideJob;
        if (pendingHide != null) {
            pendingHide.cancel(null);
        }
        View view = this.overlay.overlayView;
        // Visibility 0 is View.VISIBLE. When the overlay is not showing, cancelling the pending
        // show is all that is needed.
        if (view != null && view.getVisibility() == 0) {
            // Keeps the overlay visible for at least 200 ms after it was shown.
            long remaining = 200L - (SystemClock.elapsedRealtime() - this.shownAt);
            // For example, an overlay shown 50 ms ago gives 150 and a delayed hide; one shown 300
            // ms ago gives a negative value and an immediate hide.
            if (remaining > 0L) {
                this.hideJob = DelayedActionKt.launchDelayedAction(this, remaining);
            } else {
                this.overlay.hide();
            }
        }
    }

    public final void show() {
        Job pendingHide = this.hideJob;
        if (pendingHide != null) {
            pendingHide.cancel(null);
        }
        this.hideJob = null;
        this.overlay.show();
        View view = this.overlay.overlayView;
        if (view != null) {
            ViewGroup viewGroup = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
            if (viewGroup != null) {
                // Raising the overlay within its parent keeps it drawn above sibling views added
                // after it.
                viewGroup.bringChildToFront(view);
            }
        }
        View overlayView = this.overlay.overlayView;
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
        IxrivelLoadingView ixrivelLoadingView = this.overlay.loadingView;
        if (ixrivelLoadingView != null) {
            ixrivelLoadingView.startLoading();
        }
        this.shownAt = SystemClock.elapsedRealtime();
    }

    public final void showDelayed(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        Job pendingHide = this.hideJob;
        if (pendingHide != null) {
            pendingHide.cancel(null);
        }
        this.hideJob = null;
        View view = this.overlay.overlayView;
        // When the overlay is already showing, there is nothing to schedule, and the hide
        // cancelled above keeps it up.
        if (view != null && view.getVisibility() == 0) {
            return;
        }
        Job pendingShow = this.showJob;
        if (pendingShow != null) {
            pendingShow.cancel(null);
        }
        this.showJob = null;
        if (this.minDelayMs <= 0) {
            show();
        } else {
            this.showJob = DelayedCallKt.launchDelayedCall(this);
        }
    }
}
