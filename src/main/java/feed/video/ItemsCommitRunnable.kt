/*
 * Finishes a list commit for EntryVideoFeedFragment in two passes. Mode 0 checks that the fragment
 * is still active and posts mode 1 to the list, so the rest runs on a later main-thread pass. Mode
 * 1 keeps the cover while a requested item is still unresolved. When the item resolves, it scrolls
 * there and hands off to PlaybackResumeRunnable. Otherwise it resumes playback and shows the list.
 */
package feed.video

import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.ui.discover.video.FeedVideoFeedLayoutManager

/**
 * Mode 0 runs once the list diff is committed and re-posts itself as mode 1,
 * which restores the initial position or resumes playback.
 */
class ItemsCommitRunnable(
    private val fragment: EntryVideoFeedFragment,
    private val items: List<FeedDiscoverVideoItem>,
    private val resumeNow: Boolean,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (!fragment.playbackActive || fragment.view == null || !fragment.isAdded) return
                fragment.binding.rvVideoFeed.post(ItemsCommitRunnable(fragment, items, resumeNow, 1))
            }

            else -> {
                if (fragment.view == null) return
                // With no items there is nothing to play or cover, so the controller is released
                // without restoring playback.
                if (items.isEmpty()) {
                    fragment.releaseVideoController(restorePlayback = false)
                    fragment.showVideoFeed()
                    return
                }
                val vm = fragment.videoFeedViewModel
                // Pending means a feed id was requested or a selection is set. Resolved means
                // selectedFeedIdFlow already holds an index. Pending but unresolved keeps the
                // cover up.
                val waitingForPending = vm.pendingFeedId > 0L || vm.selectedFeedIdState.value != null
                val selectedResolved = vm.selectedFeedIdFlow.value != null
                if (waitingForPending && !selectedResolved) {
                    fragment.showEntryCover()
                    return
                }
                val selectedIndex = vm.selectedFeedIdFlow.value
                if (selectedIndex != null) {
                    vm.selectedFeedIdState.value = null
                    // A negative index is not scrolled to; the list is shown at its current
                    // position.
                    if (selectedIndex < 0) {
                        fragment.showVideoFeed()
                        return
                    }
                    fragment.showEntryCover()
                    // Records the index before scrolling. Offset 0 aligns the item with the list's
                    // start, and plain scrollToPosition is the fallback for other layout managers.
                    fragment.savedScrollPosition = selectedIndex
                    val recyclerView = fragment.binding.rvVideoFeed
                    val layoutManager = recyclerView.layoutManager as? FeedVideoFeedLayoutManager
                    if (layoutManager != null) {
                        layoutManager.scrollToPositionWithOffset(selectedIndex, 0)
                    } else {
                        recyclerView.scrollToPosition(selectedIndex)
                    }
                    // Playback and reveal are posted so the scroll is applied first.
                    recyclerView.post(PlaybackResumeRunnable(fragment, 0))
                    return
                }
                fragment.ensureVideoController()
                // Without resumeNow, the first argument is true only at position 0; e.g. a saved
                // position of 3 passes false.
                if (resumeNow) {
                    fragment.resumePlayback(true, true)
                } else {
                    fragment.resumePlayback(fragment.savedScrollPosition == 0)
                }
                fragment.showVideoFeed()
            }
        }
    }
}
