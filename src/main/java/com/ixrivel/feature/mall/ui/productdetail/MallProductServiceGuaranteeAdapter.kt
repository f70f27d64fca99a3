/*
 * Binds service guarantee rows for a product: onCreateBinding inflates the item layout and builds
 * its binding, throwing if any required child view is absent. convert fills the title and the
 * optional description, then places the divider under whichever text view is the last one shown.
 * The divider is drawn between rows and hidden on the last one.
 */
package com.ixrivel.feature.mall.ui.productdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrivel.core.common.BaseQuickAdapter
import mallbinding.MallProductServiceGuaranteeItemBinding
import app.mall.productui.ServiceGuaranteeItem
import views.ViewFinder

class MallProductServiceGuaranteeAdapter : BaseQuickAdapter<ServiceGuaranteeItem, MallProductServiceGuaranteeItemBinding>(mutableListOf()) {

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MallProductServiceGuaranteeItemBinding {
        // The view is inflated without being attached; the recycler adds it itself.
        val view = inflater.inflate(R.layout.mall_item_service_guarantee, parent, false)
        // Every child view of the item layout is required; report the first missing one
        var missingId = R.id.divider
        val divider = ViewFinder.findChildViewById<View>(R.id.divider, view)
        if (divider != null) {
            missingId = R.id.iv_icon
            if (ViewFinder.findChildViewById<ImageView>(R.id.iv_icon, view) != null) {
                missingId = R.id.tv_description
                val tvDescription = ViewFinder.findChildViewById<TextView>(R.id.tv_description, view)
                if (tvDescription != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewFinder.findChildViewById<TextView>(R.id.tv_title, view)
                    if (tvTitle != null) {
                        return MallProductServiceGuaranteeItemBinding(view as ConstraintLayout, divider, tvDescription, tvTitle)
                    }
                }
            }
        }
        // missingId holds the id of the lookup that failed, and its name goes into the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(binding: MallProductServiceGuaranteeItemBinding, item: ServiceGuaranteeItem, position: Int) {
        binding.tvTitle.text = item.title

        val hasDescription = item.description.isBlank().not()
        if (hasDescription) {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = item.description
        } else {
            binding.tvDescription.visibility = View.GONE
            // Clearing the text keeps a reused row from holding the previous item's description.
            binding.tvDescription.text = ""
        }

        val dividerLayoutParams = binding.divider.layoutParams as ConstraintLayout.LayoutParams
        // With no description the divider sits under the title, so the gone description leaves no
        // gap.
        dividerLayoutParams.topToBottom = if (hasDescription) binding.tvDescription.id else binding.tvTitle.id
        binding.divider.layoutParams = dividerLayoutParams
        // With itemCount 3, rows 0 and 1 show the divider and row 2 hides it.
        binding.divider.visibility = if (position < itemCount - 1) View.VISIBLE else View.GONE
    }
}
