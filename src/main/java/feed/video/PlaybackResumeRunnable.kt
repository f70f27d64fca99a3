/*
 * After the scroll to the initial item, mode 0 starts the controller, resumes playback and posts
 * mode 1, which reveals the list one pass later. Both modes stop when the fragment is detached or
 * has no view.
 */
package feed.video

class PlaybackResumeRunnable(
    private val fragment: EntryVideoFeedFragment,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (!fragment.isAdded || fragment.view == null) return
                fragment.ensureVideoController()
                fragment.resumePlayback(true)
                fragment.binding.rvVideoFeed.post(PlaybackResumeRunnable(fragment, 1))
            }

            else -> {
                if (!fragment.isAdded || fragment.view == null) return
                fragment.showVideoFeed()
            }
        }
    }
}
