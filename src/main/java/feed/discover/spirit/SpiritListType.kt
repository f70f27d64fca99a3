package feed.discover.spirit

import com.ixrivel.feature.feed.R

/**
 * The spirit list screen's two lists; [apiValue] travels as the "spirit_list_type" route extra and
 * [title] is the screen's title.
 */
enum class SpiritListType(val apiValue: String, val title: Int) {
    NEARBY("nearby", R.string.feed_spirit_list_title_nearby),
    RANK("rank", R.string.feed_spirit_list_title_rank),
}
