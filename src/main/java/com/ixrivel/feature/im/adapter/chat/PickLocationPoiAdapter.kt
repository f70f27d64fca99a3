/*
 * Lists candidate points of interest for a location picker, showing each one's name, a combined
 * distance-and-address line and a check mark on the selected one. The selection lives only in
 * selectedPoiId: a caller changes it through setSelectedPoiId, which refreshes every row, and
 * convert compares each item's poiId against it. Text colors and the check icon variant come from
 * the constructor and are applied on every bind. Tapping a row only reports the item to
 * onPoiSelected and does not change the selection here.
 */
package com.ixrivel.feature.im.adapter.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import bindings.PickLocationItemBinding
import com.ixrivel.core.common.BaseQuickAdapter
import app.location.PickLocationPoiItem
import views.ViewFinder

/**
 * 选择位置 POI 列表适配器
 *
 * - [useAltCheckIcon] true 用 ic_pick_location_check_alt
 */
class PickLocationPoiAdapter(
    private val useAltCheckIcon: Boolean,
    @ColorRes private val titleColorRes: Int,
    @ColorRes private val distanceColorRes: Int,
    private val onPoiSelected: (PickLocationPoiItem) -> Unit
) : BaseQuickAdapter<PickLocationPoiItem, PickLocationItemBinding>(ArrayList()) {

    var selectedPoiId = ""
        private set

    /**
     * Returns early when the id is unchanged; otherwise a full refresh is used because both the
     * previously checked row and the newly checked one must be rebound.
     */
    fun setSelectedPoiId(poiId: String) {
        if (selectedPoiId == poiId) return
        selectedPoiId = poiId
        notifyDataSetChanged()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): PickLocationItemBinding {
        val view = inflater.inflate(2131558863, parent, false)
        // 记录当前查找的 id，缺失时用于报错
        var missingId = 2131363035
        // missingId is advanced before each lookup so a null result reports that view's resource
        // name.
        val checkImage = ViewFinder.findChildView(2131363035, view) as ImageView?
        if (checkImage != null) {
            missingId = 2131365188
            val titleText = ViewFinder.findChildView(2131365188, view) as TextView?
            if (titleText != null) {
                missingId = 2131365189
                val distanceText = ViewFinder.findChildView(2131365189, view) as TextView?
                if (distanceText != null) {
                    return PickLocationItemBinding(checkImage, view as LinearLayout, titleText, distanceText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(holder: PickLocationItemBinding, item: PickLocationPoiItem, position: Int) {
        val context = holder.root.context

        holder.titleText.text = item.name

        // A null distance, or one that truncates to zero or less, yields an empty string;
        // otherwise 850 becomes "850m内" and 1500 becomes "1.5km内" (1500 / 1000f, one decimal
        // place).
        val distanceText = item.distanceMeters
            ?.takeIf { it.toInt() > 0 }
            ?.toInt()
            ?.let { m ->
                if (m < 1000) "${m}m内" else String.format("%.1fkm内", m / 1000f)
            }
            .orEmpty()

        val address = item.address.trim()
        // The two parts are joined with " | " only when both are non-blank, so a row never shows a
        // dangling separator.
        holder.distanceText.text = when {
            distanceText.isBlank() && address.isBlank() -> ""
            distanceText.isBlank() -> address
            address.isBlank() -> distanceText
            else -> "$distanceText | $address"
        }

        holder.titleText.setTextColor(ContextCompat.getColor(context, titleColorRes))
        holder.distanceText.setTextColor(ContextCompat.getColor(context, distanceColorRes))

        val selected = selectedPoiId == item.poiId
        // Visibility is set on every bind so a recycled row that was checked gets cleared; the
        // icon is only assigned when the mark is shown.
        holder.checkImage.isVisible = selected
        if (selected) {
            holder.checkImage.setImageResource(
                if (useAltCheckIcon) R.drawable.ic_pick_location_check_alt
                else R.drawable.ic_pick_location_check
            )
        }

        holder.root.setOnClickListener { onPoiSelected(item) }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
