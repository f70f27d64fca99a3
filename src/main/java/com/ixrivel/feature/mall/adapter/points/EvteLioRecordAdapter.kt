/*
 * Binds a flat list of points DTOs into a single row layout showing the type label, the signed
 * change, an optional order number and the date. Every row except the last shows a divider,
 * decided by comparing the position with the current item count.
 */
package com.ixrivel.feature.mall.adapter.points

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.PointsDetailItemDto
import app.binding2.PointsRecordBinding
import app.util3.NumberTextFormat

class EvteLioRecordAdapter : BaseQuickAdapter<PointsDetailItemDto, PointsRecordBinding>(ArrayList()) {
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): PointsRecordBinding =
        PointsRecordBinding.inflate(inflater, parent, false)

    override fun convert(binding: PointsRecordBinding, item: PointsDetailItemDto, position: Int) {
        val context = binding.root.context
        binding.typeText.text = NumberTextFormat.getChoiceLabel(context, item.pointsType)
        val amountText = NumberTextFormat.formatSignedNumber(item.pointsChange)
        binding.changeText.text = amountText
        // Gains and deductions use different colours
        val colorRes = if (item.pointsChange >= 0) 2131100724 else 2131100723
        binding.changeText.setTextColor(context.getColor(colorRes))
        // A null or whitespace-only order number shows empty text.
        val orderNo = item.orderNo.orEmpty().trim()
        val orderNoDisplay = if (orderNo.isNotEmpty()) {
            context.getString(2131954213, orderNo)
        } else {
            ""
        }
        binding.orderNoText.text = orderNoDisplay
        // Only the date part of the timestamp is shown
        val createTime = item.createTime.orEmpty().trim()
        // This keeps the first ten characters, so shorter strings are shown whole and a null time
        // gives empty text.
        val datePart = createTime.take(10)
        binding.dateText.text = datePart
        // Only the row at itemCount minus one hides its divider.
        binding.divider.isVisible = position != itemCount - 1
    }
}
