/*
 * Keeps the group introduction screen in step with its view model while the activity is at least
 * STARTED, restarting collection on each return to that state. Every emission rewrites the
 * introduction text and shows a toast for any non-null error message. A saved state shows a
 * success toast and finishes the activity.
 */
package app.privatespace.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.location2.ToastHelper
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupIntroductionActivity
import com.ixrivel.feature_im.R

suspend fun PrivateSpaceGroupIntroductionActivity.collectGroupIntroduction() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.state.collect { state ->
            binding.editGroupIntroduction.setTextIfChanged(state.introduction)
            if (state.errorMessage != null) {
                ToastHelper.show(this@collectGroupIntroduction, state.errorMessage)
            }
            if (state.isSaved) {
                ToastHelper.show(
                    this@collectGroupIntroduction,
                    getString(R.string.private_group_operation_success)
                )
                finish()
            }
        }
    }
}
