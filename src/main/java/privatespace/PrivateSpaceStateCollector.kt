package privatespace

import android.view.View
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceContactItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * The contacts tab's collector: tag 0 takes the main screen's header (the space's name titles the
 * bar), any other tag the filtered contact rows. A value of the other kind throws ClassCastException.
 */
internal class PrivateSpaceStateCollector(
    @JvmField val fragment: PrivateSpaceContactsFragment,
    @JvmField val tag: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (tag) {
            0 -> fragment.binding.sortHolder.bindHeader(value as PrivateSpaceHeaderUi)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rows = value as List<PrivateSpaceContactItem>
                // A copy, so the adapter never holds the view model's own list.
                fragment.adapter.setNewDataCompat(rows.toMutableList())
            }
        }
    }
}

/** The empty state shows after a load found no contacts; the list and its side bar while any exist. */
internal fun PrivateSpaceContactsFragment.updateEmptyState(emptyStateVisible: Boolean, listVisible: Boolean) {
    binding.emptyStateView.root.visibility = if (emptyStateVisible) View.VISIBLE else View.GONE
    binding.listView.visibility = if (listVisible) View.VISIBLE else View.GONE
    binding.sideBar.visibility = if (listVisible) View.VISIBLE else View.GONE
}
