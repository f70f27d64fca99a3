package app.call

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ActivityImCallBinding
import com.ixrivel.app.R

/** Inflates activity_im_call and binds every view of the call screen; a missing view throws. */
object ImCallBindingInflater : Function1<LayoutInflater, ActivityImCallBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityImCallBinding {
        val root = inflater.inflate(R.layout.activity_im_call, null, false) as FrameLayout
        fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        return ActivityImCallBinding(
            root,
            v(R.id.ivBlurBackground),
            v(R.id.viewVoiceScrim),
            v(R.id.layoutRemoteHost),
            v(R.id.remoteVideoView),
            v(R.id.ivRemotePipAvatar),
            v(R.id.layoutRemotePipCameraOff),
            v(R.id.layoutLocalPip),
            v(R.id.localPipView),
            v(R.id.ivLocalPipAvatar),
            v(R.id.layoutLocalPipCameraOff),
            v(R.id.localVideoView),
            v(R.id.viewVideoGradient),
            v(R.id.layoutTopPeer),
            v(R.id.ivTopAvatar),
            v(R.id.tvTopPeerName),
            v(R.id.layoutVoiceCenter),
            v(R.id.ivCenterAvatar),
            v(R.id.tvPeerName),
            v(R.id.tvStatus),
            v(R.id.tvDuration),
            v(R.id.tvNetworkHint),
            v(R.id.layoutVideoTools),
            v(R.id.btnSwitchCamera),
            v(R.id.btnSwitchVoice),
            v(R.id.layoutBottomControls),
            v(R.id.btnMute),
            v(R.id.tvMute),
            v(R.id.btnSpeaker),
            v(R.id.tvSpeaker),
            v(R.id.btnToggleCamera),
            v(R.id.ivToggleCamera),
            v(R.id.tvCamera),
            v(R.id.btnHangup),
        )
    }
}
