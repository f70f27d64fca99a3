/*
 * Supplies the emoji picker grid to a RecyclerView, reading the item list from dataProvider on
 * every count, id, type and bind call, so the rows always follow whatever that provider returns at
 * that moment. Each row is a header, a placeholder text or an emoji cell, chosen by the ordinal of
 * its EmojiPickerViewType. onCreateViewHolder works out the cell size from the parent's measured
 * size and caches it in itemWidth and itemHeight, so the parent must already be measured when the
 * first holder is created. onBindViewHolder fills in the row's text or emoji, and turns on long
 * click for emoji cells only when the emoji has variants.
 */
package app.emojipicker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import views.ViewLookup

internal class EmojiPickerAdapter(
    private val context: Context,
    private val spanCount: Int,
    private val aspectRatio: Float?,
    private val stickyVariantProvider: FriendRequestComponent,
    internal val dataProvider: IncomingCallActivityKey,
    val onEmojiSelected: ButtonClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Cached cell width. It is null until the first onCreateViewHolder call and is then reused for
     * every later holder, so all cells keep one width even if the parent is measured again.
     */
    private var itemWidth: Int? = null
    internal var itemHeight: Int? = null

    /**
     * Adds up the sizes of all sections of the current data.
     */
    override fun getItemCount() =
        dataProvider.invoke().sections.sumBy { it.size }

    /**
     * Id comes from the item's hashCode, so two items with the same hash share an id.
     */
    override fun getItemId(position: Int) =
        dataProvider.invoke()[position].hashCode().toLong()

    /**
     * The returned int is used as an index into EmojiPickerViewType.values(), so it must be a
     * valid ordinal.
     */
    override fun getItemViewType(position: Int) =
        dataProvider.invoke()[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent's inner width is split over spanCount columns, and integer division drops the
        // remainder. For example, width 1080 with 24 padding on each side and 9 columns gives
        // (1080-48)/9 = 114.
        val itemWidth = itemWidth
            ?: ((parent.measuredWidth - parent.paddingLeft - parent.paddingRight) / spanCount).also {
                this.itemWidth = it
            }
        // With an aspectRatio, the height is the space left after two header heights and one
        // divider, divided by the ratio and truncated. For example, (1000-2*60-2)/7.5 = 117.
        // Without a ratio the cell is square and uses itemWidth.
        val itemHeight = itemHeight ?: aspectRatio?.let {
            val headerHeight =
                context.resources.getDimensionPixelSize(R.dimen.emoji_picker_header_text_height)
            val dividerHeight =
                context.resources.getDimensionPixelSize(R.dimen.emoji_picker_header_text_divider_height)
            val emojiGridHeight =
                parent.measuredHeight - headerHeight * 2 - dividerHeight
            (emojiGridHeight / it).toInt()
        } ?: itemWidth
        this.itemHeight = itemHeight

        return when (EmojiPickerViewType.values()[viewType]) {
            EmojiPickerViewType.HEADER -> {
                val viewItem = inflater.inflate(R.layout.emoji_picker_category, parent, false).also {
                    // Header and placeholder rows get their layout params replaced, so they span
                    // the full width whatever the inflated layout declares.
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                ContactsMemberHolder(viewItem)
            }
            EmojiPickerViewType.PLACEHOLDER_TEXT -> {
                val viewItem =
                    inflater.inflate(R.layout.emoji_picker_placeholder, parent, false).also {
                        it.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                EmojiPickerViewAction(0, this).invoke(viewItem)
                ContactsMemberHolder(viewItem)
            }
            // Emoji cells receive the cached size and two EmojiPickerHolderAction callbacks on
            // this adapter that differ only by their index.
            EmojiPickerViewType.EMOJI_VIEW -> EmojiPickerHolder(
                context,
                itemWidth,
                itemHeight,
                stickyVariantProvider,
                EmojiPickerHolderAction(this, 0),
                EmojiPickerHolderAction(this, 1),
            )
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = dataProvider.invoke()[position]
        // The type is looked up again from the position rather than read from the holder.
        when (EmojiPickerViewType.values()[getItemViewType(position)]) {
            EmojiPickerViewType.HEADER ->
                (ViewLookup.requireViewById(R.id.emoji_picker_category, viewHolder.itemView) as TextView).text =
                    (item as CategoryTitle).title
            EmojiPickerViewType.PLACEHOLDER_TEXT ->
                (ViewLookup.requireViewById(R.id.emoji_picker_category_placecolder, viewHolder.itemView) as TextView).text =
                    (item as PlaceholderText).text
            EmojiPickerViewType.EMOJI_VIEW -> {
                val emojiHolder = viewHolder as EmojiPickerHolder
                val emoji = (item as EmojiViewData).emoji
                val emojiView = emojiHolder.emojiView
                emojiView.emoji = emoji
                // emojiViewItem is rebuilt on every bind, so the recycled holder and its popup
                // work with the emoji it now shows.
                emojiHolder.emojiViewItem = EmojiPickerHolder.createEmojiViewItem(emoji)
                // Only emojis that have variants open the variant popup on long click
                if (emojiHolder.emojiViewItem.variants.isNotEmpty()) {
                    emojiView.setOnLongClickListener(emojiHolder.onEmojiLongClickListener)
                    emojiView.isLongClickable = true
                } else {
                    // The listener has to be cleared here because holders are recycled. Without
                    // this, a cell that once showed an emoji with variants would keep its long
                    // click.
                    emojiView.setOnLongClickListener(null)
                    emojiView.isLongClickable = false
                }
            }
        }
    }
}
