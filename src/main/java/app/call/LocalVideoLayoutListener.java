/*
 * Attaches the call's local camera output to the on-screen renderer that should show it, once the
 * card has been laid out. The listener detaches itself on its first callback, so it runs a single
 * time per registration. The current call state chooses the path: a call that is in progress or
 * connecting with video active gets both surfaces configured and the remote feed rebound when
 * enabled, while other states fall back to whichever local view is visible.
 */
package app.call;

import android.view.View;
import android.view.ViewTreeObserver;

import app.call2.CallPhase;
import app.call2.ImCallUiState;

import com.google.android.material.card.MaterialCardView;
import com.ixrivel.feature.im.publicspace.call.ImCallActivity;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;

public final class LocalVideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MaterialCardView cardView;
    public final ImCallActivity activity;
    public final boolean mirrored;

    public LocalVideoLayoutListener(
            MaterialCardView cardView, ImCallActivity activity, boolean mirrored) {
        this.cardView = cardView;
        this.activity = activity;
        this.mirrored = mirrored;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the callback runs once per registration even though later layout passes
        // would fire it again.
        this.cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ImCallActivity activity = this.activity;
        // State is read from the view model at callback time, not captured when the listener was
        // created.
        ImCallUiState value = (ImCallUiState) activity.getViewModel().callUiState.flow.getValue();
        boolean isConnected = value.phase == CallPhase.IN_CALL;
        boolean isConnecting = value.phase == CallPhase.CONNECTING;
        boolean isActive = isConnected || isConnecting;
        isConnecting = (isConnecting && !(value.outgoing && !isActive));
        // Video path: the call must be in progress or connecting and video must be active.
        if ((isConnected || isConnecting) && value.isVideoActive()) {
            CallViewModel viewModel = activity.getViewModel();
            SurfaceViewRenderer localPipView =
                    ImCallActivity.access$getBinding(activity).localPipView;
            SurfaceViewRenderer remoteVideoView =
                    ImCallActivity.access$getBinding(activity).remoteVideoView;
            // Both surfaces and the mirrored flag go to the call service before the local renderer
            // is activated and rebound on the picture-in-picture view.
            viewModel.imCallService.configureVideoSurfaceLayers(
                    localPipView, remoteVideoView, mirrored);
            CallViewModel viewModel1 = activity.getViewModel();
            SurfaceViewRenderer localPipView1 =
                    ImCallActivity.access$getBinding(activity).localPipView;
            viewModel1.activateLocalRenderer(localPipView1);
            CallViewModel viewModel2 = activity.getViewModel();
            SurfaceViewRenderer localPipView2 =
                    ImCallActivity.access$getBinding(activity).localPipView;
            viewModel2.rebindLocalRenderer(localPipView2);
            // Remote output is rebound only when the state says remote video is enabled.
            if (value.remoteVideoEnabled) {
                CallViewModel viewModel3 = activity.getViewModel();
                SurfaceViewRenderer remoteVideoView1 =
                        ImCallActivity.access$getBinding(activity).remoteVideoView;
                viewModel3.imCallService.rebindRemoteRenderer(remoteVideoView1);
            }
            return;
        }
        VideoSink sink;
        CallViewModel viewModel;
        View localVideoView = ImCallActivity.access$getBinding(activity).localVideoView;
        // Outside the video path the full-size local view is preferred when visible; the small
        // view is used only when the full one is not visible.
        if (localVideoView.getVisibility() == View.VISIBLE) {
            CallViewModel viewModel1 = activity.getViewModel();
            SurfaceViewRenderer localVideoView1 =
                    ImCallActivity.access$getBinding(activity).localVideoView;
            viewModel1.activateLocalRenderer(localVideoView1);
            viewModel = activity.getViewModel();
            sink = ImCallActivity.access$getBinding(activity).localVideoView;
        } else {
            View localPipView =
                    ImCallActivity.access$getBinding(activity).localPipView;
            if (localPipView.getVisibility() != View.VISIBLE) {
                // With neither local view visible there is no target, so nothing is activated or
                // rebound.
                return;
            }
            CallViewModel viewModel1 = activity.getViewModel();
            SurfaceViewRenderer localPipView1 =
                    ImCallActivity.access$getBinding(activity).localPipView;
            viewModel1.activateLocalRenderer(localPipView1);
            viewModel = activity.getViewModel();
            sink =
                    ImCallActivity.access$getBinding(activity).localPipView;
        }
        // Both fallback branches end here with the same activate-then-rebind order, applied to
        // whichever view was chosen.
        viewModel.rebindLocalRenderer(sink);
    }
}
