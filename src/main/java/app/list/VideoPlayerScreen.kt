package app.list

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem

/**
 * Opens a cell of the mine tab's video grids in the moment-detail screen, with the extras that
 * screen reads; the favourite extras go only with a favourited item.
 */
object VideoPlayerScreen {

    fun launch(context: Context, item: MineVideoGridItem) {
        val postcard = ARouter.getInstance().build("/feed/moment/detail")
            .withLong("feed_id", item.id)
            .withString("feed_post_type", "video")
            .withString("feed_cover_url", item.coverUrl)
            .withString("feed_content", item.title)
            .withString("feed_time_label", item.dateLabel)
            .withInt("feed_like_count", item.likeCount)
            .withBoolean("feed_liked", item.liked)
        if (item.favorited) {
            postcard.withBoolean("feed_favorited", true).withInt("feed_favorite_count", item.likeCount)
        }
        postcard.navigation(context)
    }
}
