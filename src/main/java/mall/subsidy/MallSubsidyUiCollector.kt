/*
 * Renders each state the activity's view model ui flow emits, suspending while collecting.
 */
package mall.subsidy

import com.ixrivel.feature.mall.ui.subsidy.MallSubsidyActivity

internal suspend fun collectUi(activity: MallSubsidyActivity) {
    activity.viewModel.ui.collect { value ->
        activity.render(value)
    }
}
