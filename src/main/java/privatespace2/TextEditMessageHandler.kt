/*
 * Turns a save result callback into a view-model coroutine. Index 0 shows the failure message and
 * emits false, and any other index emits true.
 */
package privatespace2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TextEditMessageHandler(
    private val index: Int,
    private val viewModel: PrivateSpaceViewModel
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val message = value as String
                viewModel.viewModelScope.launch { viewModel.showSaveFailure(message) }
            }
            else -> viewModel.viewModelScope.launch { viewModel.setFlagTrue() }
        }
    }
}
