/*
 * Collects the activity view model's form state and applies each emission to the activity's views.
 * bindForm runs first for every state, then visibility follows the state type: Content shows the
 * scroll area and clears the loading skeleton, Error and Loading hide it, and only Loading shows
 * the loading group and renders the skeleton.
 */
package app.mall.order

import androidx.core.view.isVisible
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity

class FormStateObserver(
    private val activity: MallOrderAfterSaleApplyActivity
) {
    suspend fun observe() {
        activity.viewModel.formState.collect { state ->
            activity.bindForm(state)
            val isLoading = state is AfterSaleFormState.Loading
            activity.binding.loadingGroup.isVisible = isLoading
            when (state) {
                is AfterSaleFormState.Content -> {
                    activity.dynamicBinder.clearActiveLoadingSkeleton()
                    activity.binding.scrollContent.isVisible = true
                }
                is AfterSaleFormState.Error -> {

                    activity.binding.scrollContent.isVisible = false
                }
                is AfterSaleFormState.Loading -> {

                    activity.binding.scrollContent.isVisible = false
                    activity.ensureLoadingSkeletonRendered()
                }
            }
            // Submit is enabled only for Content that is not already submitting.
            activity.binding.btnSubmit.isEnabled = state is AfterSaleFormState.Content && !state.isSubmitting
        }
    }
}
