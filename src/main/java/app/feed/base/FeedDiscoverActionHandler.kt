/*
 * Wraps a fragment and a fixed integer kind into a no-argument function that either answers a
 * question about the feed or performs one action on it. Kinds 0, 3 and 4 return Booleans through
 * evaluateCondition. Kinds 6, 9, 10 and 11 return values read from the fragment or its view model.
 * Every other kind runs an action and returns Unit.
 */
package app.feed.base

import androidx.lifecycle.Lifecycle
import app.location2.ToastHelper
import com.ixrivel.core.share.ShareNavigationPlaybackGate
import feed.discover.spirit.FeedType
import kotlin.jvm.internal.Lambda

// Runs one of several video feed actions, selected by kind.
class FeedDiscoverActionHandler(
    val owner: FeedDiscoverVideoBaseFragment,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Only kinds 0 and 3 have their own branch, so any other kind, which from invoke means 4,
     * reaches the combined playback check.
     */
    fun evaluateCondition(): Boolean {
        when (kind) {
            0 -> {
                return owner.commentPresentationActive && owner.isAdded
            }

            3 -> {
                return owner.videoFeedViewModel.hasMore
            }

            else -> {
                var result = false
                // Yields true only when the fragment is resumed, playback is active, the share
                // gate is not armed, and the activity exists with a lifecycle at least RESUMED;
                // failing any one leaves false.
                if (owner.isResumed && owner.playbackActive) {
                    if (!ShareNavigationPlaybackGate.isArmed()) {
                        val activity = owner.activity
                        if (activity != null) {
                            val state = activity.lifecycle.currentState
                            if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                                result = true
                            }
                        }
                    }
                }
                return result
            }
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            9 -> owner.resolveMainFabTopOffsetPx()
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            6 -> owner.requireActivity()
            10 -> owner.resolveMainBottomNavBarHeightPx()
            11 -> owner.videoFeedViewModel.followedAuthorIdsFlow.value
            0 -> evaluateCondition()
            3 -> evaluateCondition()
            4 -> evaluateCondition()
            else -> {
                when (kind) {
                    1 -> {
                        val videoFeedViewModel = owner.videoFeedViewModel
                        // Fetches only when no load is running and more data exists; LOCAL also
                        // needs local items and YOUVISION a positive cursor, so YOUVISION with
                        // cursor 0 fetches nothing.
                        if (!videoFeedViewModel.loading && videoFeedViewModel.hasMore
                            && (videoFeedViewModel.feedType != FeedType.LOCAL || videoFeedViewModel.hasLocalItems())
                            && (videoFeedViewModel.feedType != FeedType.YOUVISION || videoFeedViewModel.youvisionCursor > 0L)
                        ) {
                            videoFeedViewModel.fetchPage(false)
                        }
                    }

                    2 -> {
                        // The isAdded check guards requireContext and getString, which need an
                        // attached fragment.
                        if (owner.isAdded) {
                            ToastHelper.showMessage(
                                owner.requireContext(),
                                owner.getString(2131952195)
                            )
                        }
                    }

                    5 -> owner.dismissCommentPanel()
                    7 -> {
                        val outer = owner.commentSheetListener.owner
                        outer.exitCommentPresentation(false)
                        outer.commentOpenMetrics = null
                    }

                    8 -> owner.pinCommentVideoLayout()
                    12 -> {
                        owner.applyFeedBottomPadding()
                        owner.notifyBottomOverlayChanged()
                        // Comment sheet insets are reapplied only while comment presentation is
                        // active.
                        if (owner.commentPresentationActive) {
                            owner.applyCommentSheetInsets()
                        }
                    }

                    else -> {
                        // Fallback for any unmatched kind: reactivates the feed controller if
                        // present and clears the landscape fullscreen flag.
                        val feedController = owner.feedController
                        if (feedController != null) {
                            feedController.active = true
                        }
                        owner.landscapeFullscreenActive = false
                    }
                }
                return Unit
            }
        }
    }
}
