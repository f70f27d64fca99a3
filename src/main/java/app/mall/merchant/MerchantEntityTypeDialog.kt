/*
 * Bottom sheet for choosing between sole proprietor and enterprise. onCreate reads the initial
 * type from arguments, initView styles the cards and wires the clicks, and Confirm hands
 * entityType to onSelected before dismissing. entityType is the shared state: each card click
 * updates it and restyles both cards through selectEntityType.
 */
package app.mall.merchant

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.base.BaseBottomSheetFragment
import com.google.android.material.card.MaterialCardView
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallMerchantOnboardEntityBinding

class MerchantEntityTypeDialog : BaseBottomSheetFragment<DialogMallMerchantOnboardEntityBinding>(EntityDialogBindingInflater) {

    @JvmField var onSelected: ((MerchantEntityType) -> Unit)? = null
    @JvmField var entityType: MerchantEntityType = MerchantEntityType.ENTERPRISE

    override fun initView() {
        selectEntityType(entityType)
        binding.cardSole.setOnClickListener {
            entityType = MerchantEntityType.SOLE_PROPRIETOR
            selectEntityType(entityType)
        }
        binding.cardEnterprise.setOnClickListener {
            entityType = MerchantEntityType.ENTERPRISE
            selectEntityType(entityType)
        }
        binding.confirmText.setOnClickListener {
            onSelected?.invoke(entityType)
            dismiss()
        }

        // Bottom padding is captured once, so each insets dispatch sets inset plus the original
        // instead of adding again. For example, 16px padding and a 48px inset give 64px every
        // time.
        val padding = binding.root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(7).bottom + padding)
            insets
        }
    }

    fun selectEntityType(selected: MerchantEntityType) {
        entityType = selected
        styleCard(binding.cardSole, binding.badgeSole, selected == MerchantEntityType.SOLE_PROPRIETOR)
        styleCard(binding.cardEnterprise, binding.badgeEnterprise, selected == MerchantEntityType.ENTERPRISE)
    }

    /**
     * Any entityType assigned by the caller before this point is overwritten by the argument or
     * the fallback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unknown or missing initial type falls back to enterprise
        entityType = arguments?.getString("initial_entity_type")
            ?.let { runCatching { MerchantEntityType.valueOf(it) }.getOrNull() }
            ?: MerchantEntityType.ENTERPRISE
    }

    private fun styleCard(card: MaterialCardView, badge: FrameLayout, selected: Boolean) {
        val ctx = requireContext()
        // The stroke is 2dp converted to pixels and truncated, so a density of 2.75 gives 5px.
        val strokePx = (2f * resources.displayMetrics.density).toInt()
        if (selected) {
            card.setCardBackgroundColor(ContextCompat.getColor(ctx, R.color.primary_cyan_10))
            card.strokeColor = Color.parseColor("#22DB5B")
            card.strokeWidth = strokePx
        } else {
            card.setCardBackgroundColor(Color.parseColor("#F6F6F6"))
            // Unselected cards keep their stroke color but get zero width, so no border is drawn.
            card.strokeWidth = 0
        }
        badge.visibility = if (selected) View.VISIBLE else View.GONE
    }

    override fun sheetDimAmount(): Float = 0.45f

    companion object {
        const val INITIAL_INDEX = 0
    }
}
