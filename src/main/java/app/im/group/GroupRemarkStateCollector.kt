package app.im.group

import app.location2.ToastHelper
import com.ixrivel.feature.im.publicspace.group.GroupRemarkActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the save outcomes of the [GroupRemarkActivity] view model and reacts to them in the
 * activity.
 */
internal class GroupRemarkStateCollector(
  private val activity: GroupRemarkActivity,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val remarkActivity = activity
    // collect suspends until the surrounding scope is cancelled, so this call never returns on its
    // own.
    remarkActivity.viewModel.saveResult.collect { onSaveResult(it) }
  }

  private fun onSaveResult(saved: Boolean) {
    // A saved remark closes the screen with the trimmed text as its result; a failure shows a
    // message and keeps the screen open.
    if (saved) {
      activity.finishWithRemark(activity.binding.etRemark.text?.toString().orEmpty().trim())
    } else {
      ToastHelper.showMessage(activity, activity.getString(R.string.group_remark_save_failed))
    }
  }
}
