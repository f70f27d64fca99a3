package app.feed.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.feed.model.FeedPublishProduct
import com.ixrivel.feature_feed.databinding.ItemFeedPublishProductBinding

/**
 * Rows of the publish link-product picker. A row click marks that product as the picked one,
 * rebinds every row so the old mark goes, then hands the product to [onProductClick].
 */
class ProductAdapter(
    val onProductClick: (FeedPublishProduct) -> Unit,
) : BaseQuickAdapter<FeedPublishProduct, ItemFeedPublishProductBinding>(ArrayList()) {

    /** Id of the picked product; null while none is picked. */
    var selectedId: Long? = null

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemFeedPublishProductBinding =
        ItemFeedPublishProductBinding.inflate(inflater, parent, false)

    override fun convert(binding: ItemFeedPublishProductBinding, item: FeedPublishProduct, position: Int) {
        val context = binding.root.context
        binding.tvProductName.text = item.name
        binding.tvProductPrice.text = context.getString(R.string.feed_publish_link_product_price, item.priceYuan)
        // A blank image URL shows the placeholder colour instead of loading.
        if (item.imageUrl.isNotBlank()) {
            Glide.with(binding.ivProductImage).load(item.imageUrl).into(binding.ivProductImage)
        } else {
            Glide.with(binding.ivProductImage).clear(binding.ivProductImage)
            binding.ivProductImage.setImageResource(R.color.feed_publish_product_placeholder)
        }
        binding.ivProductCheck.visibility = if (item.id == selectedId) View.VISIBLE else View.INVISIBLE
        binding.root.setOnClickListener {
            selectedId = item.id
            notifyDataSetChanged()
            onProductClick(item)
        }
    }
}
