package app.im.conversationgroup

import android.app.Activity
import androidx.core.view.isVisible
import com.ixrivel.feature.im.publicspace.home.ConversationGroupRenameActivity
import com.ixrivel.feature_im.R

/**
 * Renders the rename screen state.
 */
internal suspend fun ConversationGroupRenameActivity.collect() {
    viewModel.uiState.collect { state ->
        when {
            state.isCreateMode -> binding.tvTextActionBarTitle.text = getString(R.string.im_create_group)
            else -> binding.tvTextActionBarTitle.text = getString(R.string.im_rename_group)
        }
        // Text is set only when it differs, so echoing typed text back does not reset the cursor
        // or fire text watchers again.
        if (binding.etName.text?.toString() != state.name) {
            binding.etName.setText(state.name)
            // After a programmatic set, the cursor moves to the end.
            binding.etName.setSelection(binding.etName.text?.length ?: 0)
        }
        binding.vClear.isVisible = state.name.isNotEmpty()
        if (state.isSuccess) {
            // setResult must precede finish for the name to reach the caller.
            setResult(Activity.RESULT_OK, intent.putExtra(ConversationGroupRenameContract.EXTRA_RESULT_NAME, state.name))
            finish()
            viewModel.clearCreateSuccess()
        }
    }
}
