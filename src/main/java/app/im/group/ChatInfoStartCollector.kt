/*
 * Runs a PrivacyPolicyNotifier block each time the activity reaches STARTED, cancelling it on each
 * stop.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

suspend fun GroupChatInfoActivity.startChatInfoCollection() {
    repeatOnLifecycle(Lifecycle.State.STARTED, PrivacyPolicyNotifier(this@startChatInfoCollection))
}
