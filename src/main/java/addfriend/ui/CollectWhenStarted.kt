/*
 * Collects the activity's search state only while the activity is at least STARTED.
 * repeatOnLifecycle cancels the collection on stop, restarts it on the next start, and suspends
 * until the lifecycle is destroyed.
 */
package addfriend.ui

import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.contact.AddFriendActivity

internal suspend fun collectSearchStateWhenStarted(activity: AddFriendActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.searchState.collect { event ->
            when (event) {
                // Idle shows nothing, and each of the other two states shows a short toast.
                ResultState.Idle -> Unit
                ResultState.AddFriend -> Toast.makeText(activity, "加好友", LENGTH_SHORT).show()
                ResultState.IntoGroup -> Toast.makeText(activity, "加群", LENGTH_SHORT).show()
            }
        }
    }
}
