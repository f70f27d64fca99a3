package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMyNickActivity
import kotlinx.coroutines.CoroutineScope
import app.location2.ToastHelper
import com.ixrivel.feature.im.R

/**
 * The STARTED block of [MyNickLifecycleCollector] (in no file: written from its caller and the
 * screen's save-result collector): a successful save closes the screen with the trimmed nick, a
 * failed one toasts.
 */
class GroupMyNickObserver(private val activity: PrivateSpaceGroupMyNickActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.saveResult.collect { success ->
            if (success) {
                // The nick is read from the input again and trimmed the same way saveNick did
                // before sending it.
                activity.finishWithNick(activity.binding.nickInput.text?.toString().orEmpty().trim())
            } else {
                // A failed save keeps the screen open with a toast, as ObserverDispatcher case 18 (left out) does.
                ToastHelper.show(activity, activity.getString(R.string.private_space_group_nick_save_failed))
            }
        }
    }
}
