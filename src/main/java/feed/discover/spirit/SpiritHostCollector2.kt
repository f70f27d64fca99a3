/*
 * Routes events while the fragment's view is at least STARTED. It runs two concurrent collectors.
 * The first maps discover bus events to view model intents, discover fragment actions or
 * navigation. The second copies each walking state into the spirit bootstrap and refreshes the
 * avatar bounce animation. Both are cancelled below STARTED and restarted on return.
 */
package feed.discover.spirit

import android.content.Intent
import android.provider.Settings
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.feed.ui.discover.FeedDiscoverSpiritHostFragment
import kotlinx.coroutines.launch

/**
 * Collects discover events while the Fragment view is STARTED.
 */
context(fragment: FeedDiscoverSpiritHostFragment)
internal suspend fun DiscoverEventCollector() {
    // Suspends until the view lifecycle is destroyed, so the caller must run this in its own
    // coroutine.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each collector gets its own child coroutine, so a slow handler in one does not hold up
        // the other.
        launch {
            fragment.feedDiscoverEventBus.events.collect { event ->
                when (event) {
                    FeedDiscoverEvent.PublishClicked -> {
                        // return@collect skips only this event; collection goes on with the next.
                        if (!fragment.requireAuthenticatedSession()) return@collect
                        // Starts the publish flow only after the session check above has passed.
                        fragment.postPublishCoordinator.startPublishFlow()
                    }
                    is FeedDiscoverEvent.SelectTab -> fragment.viewModel.switchToTab(event.tab)
                    FeedDiscoverEvent.AdoptLatestRequested -> fragment.viewModel.adoptLatestFeed()
                    is FeedDiscoverEvent.OpenSpiritConversation -> {
                        fragment.discoverFragment.launchSpiritConversation(event)
                    }
                    is FeedDiscoverEvent.OpenPetMateModule -> {
                        fragment.discoverFragment.launchPetMateModule(event)
                    }
                    FeedDiscoverEvent.ClearPrivateSpaceQuery -> {
                        fragment.viewModel.onIntent(
                            FeedDiscoverContract.Intent.ClearPrivateSpaceQuery,
                        )
                    }
                    is FeedDiscoverEvent.SubmitPrivateSpaceQuery -> fragment.viewModel.onIntent(
                        FeedDiscoverContract.Intent.SubmitPrivateSpaceQuery(
                            query = event.query,
                            suggestedKeys = event.suggestedKeys,
                        ),
                    )
                    FeedDiscoverEvent.ReportMyLocationToSpirit -> fragment.discoverFragment.reportLocationToServer()
                    // If the app details screen cannot be started, the failure is caught and the
                    // general settings screen opens instead.
                    FeedDiscoverEvent.OpenPermissionSettings -> runCatching {
                        fragment.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                // The package URI points the details screen at this app.
                                data = "package:${fragment.requireContext().packageName}".toUri()
                            },
                        )
                    }.getOrElse {
                        fragment.startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                    is FeedDiscoverEvent.LikePost -> fragment.discoverFragment.markDiscoverPostLiked(event.postId)
                    is FeedDiscoverEvent.SharePost -> {
                        // shareInApp picks an in-app share message; otherwise the post and its
                        // media paths go to the system share sheet.
                        if (event.shareInApp) {
                            fragment.discoverFragment.launchDiscoverShareMessage(event.postId)
                        } else {
                            fragment.discoverFragment.shareDiscoverPostViaAndroidShare(event.postId, event.mediaPaths)
                        }
                    }
                    is FeedDiscoverEvent.CopyDiscoverPostItemLink -> {
                        fragment.discoverFragment.copyDiscoverPostItemLink(event.postId)
                    }
                    is FeedDiscoverEvent.CopyPostLink -> fragment.discoverFragment.copyDiscoverPostLink(event.title, event.postId)
                    FeedDiscoverEvent.OpenSettings -> {
                        com.ixrivel.feature.auth.AppLauncher.launchSettings(fragment.requireContext())
                    }
                    is FeedDiscoverEvent.RecordUserBehavior ->
                        fragment.discoverFragment.recordUserBehavior(event.postId, event.behaviorType)
                    is FeedDiscoverEvent.SubmitDiscoverComment ->
                        fragment.discoverFragment.postDiscoverComment(event.postId, event.content)
                    FeedDiscoverEvent.ShowTabEntrance -> fragment.viewModel.onIntent(
                        FeedDiscoverContract.Intent.DismissTabEntrance,
                    )
                    is FeedDiscoverEvent.OpenPostDetail -> fragment.openPostDetail(
                        postId = event.postId,
                        mediaType = event.mediaType,
                        coverImage = event.coverImage,
                        videoUrl = event.videoUrl,
                    )
                    is FeedDiscoverEvent.OpenMallProductDetail -> {
                        com.ixrivel.feature.mall.ui.productdetail.MallProductDetailRouter.open(
                            fragment.requireContext(),
                            event.productId,
                        )
                    }
                    is FeedDiscoverEvent.OpenSpiritFeedDetail -> {
                        // Takes the event's feedPostId for the feed detail screen, while the case
                        // just below uses the by-id launcher.
                        fragment.discoverFragment.launchSpiritFeedDetail(event.feedPostId)
                    }
                    is FeedDiscoverEvent.OpenSpiritFeedDetailById -> {
                        fragment.discoverFragment.launchSpiritFeedDetailById(event.feedPostId)
                    }
                    is FeedDiscoverEvent.OpenSpiritUserProfile -> {
                        fragment.discoverFragment.launchSpiritUserProfile(
                            userId = event.userId,
                            nickname = event.nickname,
                            avatar = event.avatar,
                            clothingLabel = event.clothingLabel,
                            distance = event.distance,
                            introduction = event.introduction,
                            gender = event.gender,
                        )
                    }
                    FeedDiscoverEvent.CloseTabEntrance -> fragment.viewModel.onIntent(
                        FeedDiscoverContract.Intent.DismissTabEntrance,
                    )
                    // Listed with no action so the when stays exhaustive and these events are
                    // deliberate no-ops.
                    FeedDiscoverEvent.HideTabEntrance,
                    FeedDiscoverEvent.ClearPostComposerEntrance,
                    is FeedDiscoverEvent.SharePostToConversation,
                    -> Unit
                }
            }
        }
        launch {
            fragment.walkingRepository.events.collect { walking ->
                fragment.publishSpiritBootstrap { copy(walkingInProgress = walking) }
                // Runs after the state update so the animation reflects the new walking value.
                fragment.updateModelAvatarBounceAnimation(fragment.binding.spiritHostModelAvatarImageView)
            }
        }
    }
}
