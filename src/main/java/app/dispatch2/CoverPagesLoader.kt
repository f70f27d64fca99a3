/*
 * Resolves a friend profile's cover page list through the activity's cover image loader and stores
 * the result on both the activity and its pager adapter. It then redraws the step dots and syncs
 * the play button to match. Because the function suspends while the covers resolve, every UI
 * update here happens only after resolution.
 */
package app.dispatch2

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.showcase.MineBinding
import app.util3.coerceInInt
import app.util3.updateStepDots
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity

object CoverPagesLoader {
    suspend fun load(
        activity: FriendUserProfileActivity,
        coverPages: List<String>,
        stepDotsLayout: LinearLayout,
        cardCoverPager: ViewPager2,
        moreActionBinding: MineBinding
    ) {
        val loadedCovers = activity.coverImageLoader.resolveAll(coverPages)
        activity.displayedCoverPages = loadedCovers
        activity.coverPagerAdapter?.setPages(loadedCovers)

        val adapter = activity.coverPagerAdapter
        val count = adapter?.itemCount ?: 1
        // With no adapter, count is 1. With an empty adapter, count - 1 is -1 and fails takeIf, so
        // the upper bound passed to coerceInInt falls back to 0 rather than going negative.
        val currentIndex = coerceInInt(cardCoverPager.currentItem, 0, (count - 1).takeIf { it >= 0 } ?: 0)

        stepDotsLayout.updateStepDots(count, currentIndex)
        // The dots stay hidden for zero or one page.
        stepDotsLayout.visibility = if (count > 1) View.VISIBLE else View.GONE

        activity.syncCoverPlayButton(moreActionBinding)
    }
}
