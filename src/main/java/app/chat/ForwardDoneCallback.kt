/*
 * Runs after a forward send finishes: a failed send or an empty recipient list does nothing,
 * otherwise it arms the share playback gate and closes the pick screen.
 */
package app.chat

import android.os.Handler
import android.os.Looper
import com.ixrivel.core.share.ShareNavigationPlaybackGate
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity

class ForwardDoneCallback(
    private val activity: ChatForwardPickActivity,
    private val target: ChatForwardPickResult,
    private val requestCode: Int,
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (!ok) return
        val recipients = target.recipients
        if (recipients.isEmpty()) return
        val appContext = activity.applicationContext
        val ids = ArrayList(recipients)
        ShareNavigationPlaybackGate.arm()
        if (!activity.isFinishing) activity.finish()
        // Posted to the main looper so the bootstrap runs after finish(), with the application
        // context and a copied recipient list.
        Handler(Looper.getMainLooper()).post { DynamicPublishPlaybackBootstrap(appContext, requestCode, ids) }
    }
}
