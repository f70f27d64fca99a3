/*
 * Linear layout manager that sizes every item to the RecyclerView's full inner area, so each item
 * fills the visible space.
 */
package com.ixrivel.feature.feed.ui.discover.video

import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager

// LinearLayoutManager does not use its context argument.
class FeedVideoFeedLayoutManager(
  orientation: Int,
  reverseLayout: Boolean
) : LinearLayoutManager(null, orientation, reverseLayout) {

  /**
   * widthUsed, heightUsed and child margins are ignored. A 1080x1920 RecyclerView with 16px top
   * padding measures each child at exactly 1080x1904.
   */
  override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
    // 每个 item 占满 RecyclerView 的可用宽高（扣除 padding）。
    val parentWidth = (width - paddingLeft - paddingRight).coerceAtLeast(0)
    val parentHeight = (height - paddingTop - paddingBottom).coerceAtLeast(0)

    val widthSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY)
    val heightSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY)

    child.measure(widthSpec, heightSpec)
  }
}
