/*
 * Collects member state only while the activity is at least STARTED, and starts collectMembers
 * again each time the activity returns to that state.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity

internal suspend fun PrivateSpaceGroupIntroductionActivity.collectLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectMembers()
    }
}
