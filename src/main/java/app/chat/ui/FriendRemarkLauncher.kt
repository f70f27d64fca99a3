package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.FriendRemarkActivity

class FriendRemarkLauncher(private val activity: FriendRemarkActivity) {
    suspend fun launch() {
        // Collection starts each time the activity reaches STARTED and is cancelled when it stops.
        // This call suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.eventFlow.collect { updated ->
                // The remark was saved: the screen closes with it as the result.
                if (updated == true) activity.finishWithRemark(activity.binding.etRemark.text?.toString().orEmpty().trim())
            }
        }
    }
}
