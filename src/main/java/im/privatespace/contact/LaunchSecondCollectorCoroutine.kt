/*
 * While the activity is at least STARTED, collects one-off effects from the view model. A
 * finish-add effect closes the activity, and a message effect shows a toast with the text of its
 * string resource.
 */
package im.privatespace.contact

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.contact.PrivateSpaceImportGroupActivity

internal suspend fun launchSecondCollectorCoroutine(activity: PrivateSpaceImportGroupActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.effects.collect { effect ->
            when (effect) {
                is PrivateSpaceImportEffect.FinishAdd -> activity.finish()
                is PrivateSpaceImportEffect.ShowMessage -> activity.showToast(activity.resources.getString(effect.msgRes))
            }
            Unit
        }
    }
}
