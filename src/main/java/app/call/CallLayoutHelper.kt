package app.call

import android.util.Rational
import android.view.View
import app.call2.ImCallUiState
import app.ui.binding2.ActivityImCallBinding

/**
 * Compact layout of the call screen in picture-in-picture: the controls go, and only the remote
 * video (or, for a voice call, the avatar) stays.
 */
object CallLayoutHelper {
    /** Portrait 9:16, the shape of the remote video. */
    @JvmField
    val PIP_ASPECT_RATIO = Rational(9, 16)

    @JvmStatic
    fun applyCallLayout(binding: ActivityImCallBinding, state: ImCallUiState) {
        binding.layoutBottomControls.visibility = View.GONE
        binding.layoutVideoTools.visibility = View.GONE
        binding.tvDuration.visibility = View.GONE
        binding.tvNetworkHint.visibility = View.GONE
        binding.layoutTopPeer.visibility = View.GONE
        binding.layoutLocalPip.visibility = View.GONE
        binding.viewVideoGradient.visibility = View.GONE
        val video = state.isVideoActive()
        binding.layoutRemoteHost.visibility = if (video) View.VISIBLE else View.GONE
        binding.viewVoiceScrim.visibility = if (video) View.GONE else View.VISIBLE
        binding.layoutVoiceCenter.visibility = if (video) View.GONE else View.VISIBLE
    }
}
