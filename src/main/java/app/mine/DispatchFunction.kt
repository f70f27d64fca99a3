/*
 * Packs several small callbacks into one Function0. The constructor id picks the behavior, and
 * target is cast to whatever type that id expects. invoke sends ids 0–3 to runAction and ids 4–7
 * to getAvailableWidth. Ids 8 and 9 build a sync coordinator or a network monitor from a service.
 * Id 10 returns an iterator over target, id 11 returns target itself, and any other id goes to
 * getCertificates. If the id and the target type do not match, the cast throws a
 * ClassCastException.
 */
package app.mine

import android.content.Context
import app.call2.CellularAssistLogger
import app.call2.ImCallServiceImpl
import app.call2.NetworkMonitor
import app.chat.store.CursorFactoryLambda
import app.im.service.ImRealtimeServiceImpl
import app.im.sync.ImSyncCoordinator
import app.list.MineFavoriteFragment
import app.list.MineLikeFragment
import app.list.MineSpiritFragment
import app.teen.share.MediaCacheHelper
import com.ixrivel.feature.user.ui.mine.data.MineVideoGridItem
import com.ixrivel.feature.user.ui.settings.UserAddMeWayActivity
import com.ixrivel.feature.user.ui.settings.UserAvCallSettingsActivity
import com.ixrivel.feature.user.ui.settings.UserInterfaceDisplayActivity
import com.ixrivel.feature.user.ui.teen.UserTeenModeActivity
import java.security.cert.X509Certificate

// One function object standing for several lambda bodies, picked by id.
class DispatchFunction(
	private val id: Int,
	private val target: Any?
) : Function0<Any?> {
	fun getAvailableWidth(): Float {
		// Ids 4–6 each map to their own settings activity. Every other id that reaches here,
		// including 7, is cast to UserTeenModeActivity.
		val activity: Context = when (id) {
			4 -> target as UserAddMeWayActivity
			5 -> target as UserAvCallSettingsActivity
			6 -> target as UserInterfaceDisplayActivity
			else -> target as UserTeenModeActivity
		}
		// Takes one dimension resource, subtracts a second, then subtracts 4 dp converted to
		// pixels. For example, a density of 3 takes off a further 12 px.
		return activity.resources.getDimension(2131167394) - activity.resources.getDimension(2131167392) -
			activity.resources.displayMetrics.density * 4.0f
	}

	fun getCertificates(): List<*> {
		// Id 12 returns the target list as it is. Every other id maps each element to
		// X509Certificate, so any other element type throws.
		return when (id) {
			12 -> target as List<*>
			else -> (target as cc.k_2).e!!.a().map { it as X509Certificate }
		}
	}

	fun runAction() {
		// Id 0 opens the moment-detail route for a grid item. Ids 1, 2 and any other id ask the
		// matching fragment's view model for the next page.
		when (id) {
			0 -> {
				val item = target as MineVideoGridItem
				val postcard = MediaCacheHelper.buildPostcard("/feed/moment/detail")
				// The favorite extras are added only when item.favorited is true, and the favorite
				// count reuses likeCount.
				postcard.withLong("feed_id", item.id)
					.withString("feed_post_type", "video")
					.withString("feed_cover_url", item.coverUrl)
					.withString("feed_content", item.title)
					.withString("feed_time_label", item.dateLabel)
					.withInt("feed_like_count", item.likeCount)
					.withBoolean("feed_liked", item.liked)
					.also { if (item.favorited) it.withBoolean("feed_favorited", true).withInt("feed_favorite_count", item.likeCount) }
				postcard.navigation()
			}
			1 -> {
				val fragment = target as MineFavoriteFragment
				fragment.viewModel.loadMore()
			}
			2 -> {
				val fragment = target as MineLikeFragment
				fragment.viewModel.loadMore()
			}
			else -> {
				val fragment = target as MineSpiritFragment
				fragment.viewModel.loadMore()
			}
		}
	}

	override fun invoke(): Any? {
		return when (id) {
			// The action ids return Unit. The other ids return the object they build or fetch.
			0, 1, 2, 3 -> {
				runAction()
				Unit
			}
			4, 5, 6, 7 -> getAvailableWidth()
			8 -> {
				val service = target as ImRealtimeServiceImpl
				ImSyncCoordinator(
					service.conversationDao,
					service.chatMessageDao,
					service.imSeqGapDao,
					service.syncStore,
					CursorFactoryLambda(1, service)
				)
			}
			9 -> {
				val callService = target as ImCallServiceImpl
				NetworkMonitor(callService.context, CellularAssistLogger(callService))
			}
			10 -> (target as Iterable<*>).iterator()
			11 -> target
			else -> getCertificates()
		}
	}
}
