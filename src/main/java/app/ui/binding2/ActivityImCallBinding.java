package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import org.webrtc.SurfaceViewRenderer;

/**
 * View binding for activity_im_call; ImCallBindingInflater builds it.
 */
public final class ActivityImCallBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivBlurBackground;
    public final View viewVoiceScrim;
    public final MaterialCardView layoutRemoteHost;
    public final SurfaceViewRenderer remoteVideoView;
    public final ImageView ivRemotePipAvatar;
    public final FrameLayout layoutRemotePipCameraOff;
    public final MaterialCardView layoutLocalPip;
    public final SurfaceViewRenderer localPipView;
    public final ImageView ivLocalPipAvatar;
    public final FrameLayout layoutLocalPipCameraOff;
    public final SurfaceViewRenderer localVideoView;
    public final View viewVideoGradient;
    public final LinearLayout layoutTopPeer;
    public final ImageView ivTopAvatar;
    public final TextView tvTopPeerName;
    public final LinearLayout layoutVoiceCenter;
    public final ImageView ivCenterAvatar;
    public final TextView tvPeerName;
    public final TextView tvStatus;
    public final TextView tvDuration;
    public final TextView tvNetworkHint;
    public final LinearLayout layoutVideoTools;
    public final ImageView btnSwitchCamera;
    public final ImageView btnSwitchVoice;
    public final LinearLayout layoutBottomControls;
    public final ImageView btnMute;
    public final TextView tvMute;
    public final ImageView btnSpeaker;
    public final TextView tvSpeaker;
    public final LinearLayout btnToggleCamera;
    public final ImageView ivToggleCamera;
    public final TextView tvCamera;
    public final ImageView btnHangup;

    public ActivityImCallBinding(FrameLayout rootView, ImageView ivBlurBackground, View viewVoiceScrim, MaterialCardView layoutRemoteHost, SurfaceViewRenderer remoteVideoView, ImageView ivRemotePipAvatar, FrameLayout layoutRemotePipCameraOff, MaterialCardView layoutLocalPip, SurfaceViewRenderer localPipView, ImageView ivLocalPipAvatar, FrameLayout layoutLocalPipCameraOff, SurfaceViewRenderer localVideoView, View viewVideoGradient, LinearLayout layoutTopPeer, ImageView ivTopAvatar, TextView tvTopPeerName, LinearLayout layoutVoiceCenter, ImageView ivCenterAvatar, TextView tvPeerName, TextView tvStatus, TextView tvDuration, TextView tvNetworkHint, LinearLayout layoutVideoTools, ImageView btnSwitchCamera, ImageView btnSwitchVoice, LinearLayout layoutBottomControls, ImageView btnMute, TextView tvMute, ImageView btnSpeaker, TextView tvSpeaker, LinearLayout btnToggleCamera, ImageView ivToggleCamera, TextView tvCamera, ImageView btnHangup) {
        this.rootView = rootView;
        this.ivBlurBackground = ivBlurBackground;
        this.viewVoiceScrim = viewVoiceScrim;
        this.layoutRemoteHost = layoutRemoteHost;
        this.remoteVideoView = remoteVideoView;
        this.ivRemotePipAvatar = ivRemotePipAvatar;
        this.layoutRemotePipCameraOff = layoutRemotePipCameraOff;
        this.layoutLocalPip = layoutLocalPip;
        this.localPipView = localPipView;
        this.ivLocalPipAvatar = ivLocalPipAvatar;
        this.layoutLocalPipCameraOff = layoutLocalPipCameraOff;
        this.localVideoView = localVideoView;
        this.viewVideoGradient = viewVideoGradient;
        this.layoutTopPeer = layoutTopPeer;
        this.ivTopAvatar = ivTopAvatar;
        this.tvTopPeerName = tvTopPeerName;
        this.layoutVoiceCenter = layoutVoiceCenter;
        this.ivCenterAvatar = ivCenterAvatar;
        this.tvPeerName = tvPeerName;
        this.tvStatus = tvStatus;
        this.tvDuration = tvDuration;
        this.tvNetworkHint = tvNetworkHint;
        this.layoutVideoTools = layoutVideoTools;
        this.btnSwitchCamera = btnSwitchCamera;
        this.btnSwitchVoice = btnSwitchVoice;
        this.layoutBottomControls = layoutBottomControls;
        this.btnMute = btnMute;
        this.tvMute = tvMute;
        this.btnSpeaker = btnSpeaker;
        this.tvSpeaker = tvSpeaker;
        this.btnToggleCamera = btnToggleCamera;
        this.ivToggleCamera = ivToggleCamera;
        this.tvCamera = tvCamera;
        this.btnHangup = btnHangup;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
