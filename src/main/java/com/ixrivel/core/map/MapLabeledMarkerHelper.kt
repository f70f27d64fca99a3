/*
 * Builds a marker icon from a layout holding a label above a pin image. create fills and styles
 * the inflated view, sizes the pin in pixels and optionally tints it. It then measures and lays
 * out the detached view so the SDK can render it into a BitmapDescriptor. createLabelBackground
 * gives the label a white rounded box outlined in the chosen colour.
 */
package com.ixrivel.core.map

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory

/**
 * 高德地图绘制「标签 + 图钉」自定义 Marker。
 */
object MapLabeledMarkerHelper {

    /**
     * Corner radius is 4 dp; the stroke is 1 dp but at least 1 px, so it stays visible at low
     * densities.
     */
    private fun createLabelBackground(context: Context, borderColor: Int): GradientDrawable {
        val dp = context.resources.displayMetrics.density
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 4f * dp
            setColor(context.getColor(R.color.white))
            setStroke((1f * dp).toInt().coerceAtLeast(1), borderColor)
        }
    }

    /**
     * @param label 图钉上方文案；为空白时隐藏标签。
     * @param pinColor 图钉着色（[tintPin] 为 true 时生效）。
     * @param labelTextColor 标签字色；默认与 [pinColor] 相同。
     * @param labelBorderColor 标签描边；默认与 [pinColor] 相同。
     * @param pinSizeDp 图钉边长（默认 25dp）。
     */
    fun create(
        context: Context,
        label: String,
        pinColor: Int,
        labelTextColor: Int = pinColor,
        labelBorderColor: Int = pinColor,
        @DrawableRes pinRes: Int = R.drawable.ic_map_location_pin,
        tintPin: Boolean = true,
        pinSizeDp: Int = 25
    ): BitmapDescriptor {
        // Inflated without a parent; the view only exists to be drawn into the icon.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_map_pin_marker, null)
        val tvLabel = view.findViewById<TextView>(R.id.tv_label)!!
        val ivPin = view.findViewById<ImageView>(R.id.iv_pin)!!
        // Blank means empty or whitespace only; GONE removes the label from measurement, so the
        // icon shrinks to just the pin.
        if (label.isBlank()) {
            tvLabel.visibility = View.GONE
        } else {
            tvLabel.visibility = View.VISIBLE
            tvLabel.text = label
            tvLabel.setTextColor(labelTextColor)
            tvLabel.background = createLabelBackground(context, labelBorderColor)
        }
        // e.g. 25 dp at density 3 gives a 75 px square pin.
        val pinPx = (pinSizeDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val pinLp = ivPin.layoutParams
        pinLp.width = pinPx
        pinLp.height = pinPx
        // Reassigned so the view picks up the changed width and height.
        ivPin.layoutParams = pinLp
        ivPin.setImageResource(pinRes)
        if (tintPin) {
            // SRC_IN keeps the drawable's shape and alpha but paints it in pinColor; clearing the
            // filter shows the drawable's own colours.
            ivPin.setColorFilter(pinColor, PorterDuff.Mode.SRC_IN)
        } else {
            ivPin.clearColorFilter()
        }
        // Must run before fromView, because a detached view has no size until it is measured and
        // laid out.
        measureView(view)
        return BitmapDescriptorFactory.fromView(view)
    }

    private fun measureView(view: View) {
        // UNSPECIFIED lets the view take its natural size in both directions.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(
            0,
            0,
            view.measuredWidth,
            view.measuredHeight
        )
    }
}
