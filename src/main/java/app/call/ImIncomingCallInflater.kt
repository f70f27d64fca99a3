package app.call

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ActivityImIncomingCallBinding
import com.ixrivel.app.R

/** Inflates activity_im_incoming_call and binds the ringing screen's views; a missing view throws. */
class ImIncomingCallInflater : Function1<LayoutInflater, ActivityImIncomingCallBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityImIncomingCallBinding {
        val root = inflater.inflate(R.layout.activity_im_incoming_call, null, false) as FrameLayout
        fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        return ActivityImIncomingCallBinding(
            root,
            v(R.id.ivBlurBackground),
            v(R.id.viewVoiceScrim),
            v(R.id.topContainer),
            v(R.id.ivAvatar),
            v(R.id.tvPeerName),
            v(R.id.tvCallStatus),
            v(R.id.bottomContainer),
            v(R.id.rejectButton),
            v(R.id.answerButton),
        )
    }

    companion object {
        @JvmField
        val instance = ImIncomingCallInflater()
    }
}
