package com.ixrivel.feature.user.ui.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.core.model.mall.ServiceLabel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MineShowcaseProductAdapterTest {
    private fun bind(tags: List<String?>, sale: String, origin: String) = run {
        val context = RuntimeEnvironment.getApplication()
        val adapter = MineShowcaseProductAdapter()
        val binding = adapter.onCreateBinding(LayoutInflater.from(context), FrameLayout(context), 0)
        val item = CategoryProductItem(
            productId = 7L, shopId = 1L, productName = "Tea", shopName = null, specAttr = null,
            primaryImageUrl = "", salePrice = BigDecimal(sale), originPrice = BigDecimal(origin),
            totalSales = 3, serviceLabel = tags.map { ServiceLabel(it?.let { LocalizedText(it, it) }) },
            jumpUrl = "", priceText = "",
        )
        adapter.convert(binding, item, 0)
        binding
    }

    @Test
    fun blankTagsAreDroppedAndTheOldPriceShowsOnlyWhenHigher() {
        val b = bind(listOf(null, "  ", " Free shipping ", "Refund"), "9.9", "12")
        assertEquals("Free shipping", b.tvProductTag.text.toString())
        assertEquals("Refund", b.tvProductCornerTag.text.toString())
        assertEquals(View.VISIBLE, b.tvProductOriginalPrice.visibility)

        val same = bind(listOf(" "), "12", "12")
        assertEquals(View.GONE, same.layoutProductServiceTags.visibility)
        assertEquals(View.GONE, same.tvProductOriginalPrice.visibility)
    }
}
