/*
 * Callback bound to one tags UI state snapshot. Kind 0 takes a Boolean and sets the visibility of
 * the displayed-tags toggle. Any other kind takes a numeric tag id and toggles it in that
 * snapshot's active category.
 */
package app.user.editprofile

import android.view.View
import com.ixrivel.feature.user.model.UserEditTagsUiState
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileTagsActivity

internal class TagsUiStateHandler(
    private val activity: UserEditProfileTagsActivity,
    private val state: UserEditTagsUiState,
    private val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            // Hide the toggle when the collapsed view is shown and nothing overflows
            0 -> {
                val boolValue = value as Boolean
                when {
                    // For example, false with displayedCollapsed true gives GONE, while true, or
                    // displayedCollapsed false, gives VISIBLE.
                    !boolValue && state.displayedCollapsed -> View.GONE
                    else -> View.VISIBLE
                }.let { activity.binding.llDisplayedToggle.visibility = it }
            }
            else -> {
                val longValue = (value as Number).toLong()
                activity.viewModel.toggleTag(state.activeCategory, longValue)
            }
        }
    }
}
