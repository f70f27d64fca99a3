/*
 * Kind 0 clears any pending load-more error feedback, then calls loadMore and returns Unit. Other
 * kinds return the fragment when its "embedded" argument is true, and otherwise its activity.
 */
package app.mall.spirit

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment

internal class NearbyFragmentAction(private val fragment: MallSpiritNearbyFragment, private val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            if (fragment.viewModel.ui.value.loadMoreFailed) {
                fragment.viewModel.consumeErrorFeedback()
            }
            fragment.viewModel.loadMore()
            Unit
        }
        else -> fragment
            .takeIf { it.arguments?.getBoolean("embedded", false) == true }
            ?: fragment.requireActivity()
    }
}
