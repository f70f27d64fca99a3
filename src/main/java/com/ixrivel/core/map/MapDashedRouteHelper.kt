/*
 * Applies a dashed route look to a polyline builder: the given pixel width and color, square
 * dashes, and non-geodesic drawing.
 */
package com.ixrivel.core.map

import com.amap.api.maps.model.PolylineOptions

/**
 * 虚线路径样式：纯色定宽 + [PolylineOptions.setDottedLine]。
 */
object MapDashedRouteHelper {

    fun applyDashedStyle(options: PolylineOptions, color: Int, widthPx: Float): PolylineOptions {
        return options
            .width(widthPx)
            .color(color)
            .setDottedLine(true)
            .setDottedLineType(PolylineOptions.DOTTEDLINE_TYPE_SQUARE)
            .geodesic(false)
    }
}
