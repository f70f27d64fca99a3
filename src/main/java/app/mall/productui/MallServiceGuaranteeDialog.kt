/*
 * Bottom sheet that lists a product's service guarantees. initView maps labels once: each name and
 * description is resolved from local and English text, labels with blank names are dropped, and a
 * missing description gets a built-in text chosen by keywords in the name. Both buttons dismiss
 * the sheet, and an insets listener adjusts the container's bottom padding.
 */
package app.mall.productui

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetFragment
import app.binding2.DialogMallProductServiceGuaranteeBinding
import app.common.error.PaddingInsetsListener
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.ServiceLabel
import com.ixrivel.feature.mall.ui.productdetail.MallProductServiceGuaranteeAdapter
import com.ixrivel.feature_mall.R

class MallServiceGuaranteeDialog : BaseBottomSheetFragment<DialogMallProductServiceGuaranteeBinding>(MallServiceGuaranteeBindingInflater) {
    /**
     * Must be set before initView runs, because the list is built from it only there.
     */
    var labels: List<ServiceLabel> = emptyList()
    private val adapter = MallProductServiceGuaranteeAdapter()

    override fun sheetDimAmount(): Float = 0.45f

    override fun initView() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setList(
            labels.mapNotNull { label ->
                val displayName = label.tagName?.let { LocalizedText(it.local, it.en) }?.resolveText()?.trim().orEmpty()
                // Dropping the label here means it never reaches the adapter.
                if (displayName.isEmpty()) return@mapNotNull null
                val description = label.tagDesc?.let { LocalizedText(it.local, it.en) }?.resolveText()?.trim().orEmpty()
                    .ifEmpty { serviceGuaranteeFallbackDescription(displayName) }
                ServiceGuaranteeItem(displayName, description)
            },
        )
        // Read before the listener is attached, so the layout's own padding is what gets handed
        // over.
        val paddingBottom = binding.container.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, PaddingInsetsListener(paddingBottom, 6))
    }

    /** Picks a built-in description from keywords in the label name when the label has none. */
    private fun serviceGuaranteeFallbackDescription(displayName: String): String {
        // Spaces are removed so "7 天" still matches "7天"; branches are tried in order, and a name
        // with no keyword yields an empty description.
        val normalized = displayName.replace(" ", "")
        return when {
            "7天" in normalized || "七天" in normalized || "无理由" in normalized ->
                getString(R.string.mall_service_no_reason_return)
            "15天" in normalized || "换货" in normalized ->
                getString(R.string.mall_service_exchange_15_days)
            "正品" in normalized ->
                getString(R.string.mall_service_genuine_guarantee)
            else -> ""
        }
    }

    companion object {
        private const val initialLabelCount = 0
    }
}
