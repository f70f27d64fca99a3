/*
 * Pages a list of groups, where each page is a RecyclerView that lays out one group as a
 * spanCount-column grid. Every page gets the same item width, selected index and click callback.
 */
package app.chat2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emojipicker.EmojiGridAdapter
import kotlin.math.roundToInt

/**
 * 网格分页适配器，每个 item 是一个按网格排列的子列表。
 *
 * @param spanCount 每行列数
 * @param itemWidth 子项宽度
 * @param horizontalPaddingDp 两端水平内边距（dp）
 * @param selectedIndex 当前选中索引，可为 null
 * @param actionClickListener 点击回调
 */
internal class GridRowAdapter(
    private val groups: List<List<Any?>>,
    private val spanCount: Int,
    private val itemWidth: Int,
    private val horizontalPaddingDp: Int,
    private val selectedIndex: Int?,
    private val actionClickListener: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row layout's root must be a RecyclerView, or this cast throws.
        val rv = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chat_feature_row, parent, false) as RecyclerView
        // Converts dp to pixels and rounds, so 16dp at density 2.75 gives 44px on each side.
        val px = (horizontalPaddingDp * parent.context.resources.displayMetrics.density).roundToInt()
        rv.setPadding(px, 0, px, 0)
        return RecyclerHolder(rv)
    }

    override fun getItemCount() = groups.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast relies on onCreateViewHolder always returning a RecyclerHolder.
        val rv = (holder as RecyclerHolder).recyclerView
        val group = groups[position]

        // Each bind installs a fresh layout manager and EmojiGridAdapter, so a recycled page never
        // shows the previous group's items.
        rv.layoutManager = GridLayoutManager(rv.context, spanCount)
        rv.adapter = EmojiGridAdapter(group, itemWidth, selectedIndex, actionClickListener)
    }
}
