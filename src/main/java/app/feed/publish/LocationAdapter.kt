package app.feed.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.feed.model.FeedPublishLocation
import com.ixrivel.feature_feed.databinding.ItemFeedPublishLocationBinding

/**
 * Rows of the publish location picker: name, then the address after the distance when there is
 * one. A row click hands its location to [onLocationClick].
 */
class LocationAdapter(
    val onLocationClick: (FeedPublishLocation?) -> Unit,
) : BaseQuickAdapter<FeedPublishLocation, ItemFeedPublishLocationBinding>(ArrayList()) {

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemFeedPublishLocationBinding =
        ItemFeedPublishLocationBinding.inflate(inflater, parent, false)

    override fun convert(binding: ItemFeedPublishLocationBinding, item: FeedPublishLocation, position: Int) {
        val context = binding.root.context
        binding.tvName.text = item.name
        val distance = item.distanceMeters?.let { FeedPublishLocation.formatDistanceLabel(context, it) }
        binding.tvAddress.text = listOfNotNull(distance, item.address.takeIf { it.isNotBlank() }).joinToString(" | ")
        binding.root.setOnClickListener { onLocationClick(item) }
    }
}
