/*
 * Runs the publish screen's single-argument callbacks, picking the action by the kind fixed at
 * construction. Kinds 0 and 7 add or remove image URIs. Kinds 1 and 3 handle a changed video URI.
 * Kinds 2 and 4 forward a picked video together with a new instance set to kind 1 or 3, so the
 * edited result comes back here. Kinds 5, 6 and 8 cover camera state, filters and action-sheet
 * choices, and any other kind sets visibility. The argument is cast to the type each kind expects,
 * so a mismatched argument throws ClassCastException.
 */
package app.feed.publish

import android.net.Uri
import app.base.CoreBottomActionSheetOption
import androidx.camera.view.PreviewView.StreamState
import app.location2.PickedMedia
import com.ixrivel.feature.feed.model.FeedPublishCameraFilter
import com.ixrivel.feature.feed.model.FeedPublishDraftHolder
import com.ixrivel.feature.feed.model.FeedPublishShootState
import com.ixrivel.feature.feed.model.FeedPublishTab
import com.ixrivel.feature.feed.model.FeedPublishVisibility
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity

class FeedPublishCallbacks(
    private val activity: FeedPublishActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    private fun onVideoPicked(picked: PickedMedia) {
        when (kind) {
            // The image tab (kind 2) gets follow-up kind 1. Every other kind gets 3, whose handler
            // marks the shoot video as already edited.
            2 -> activity.acceptPickedAlbumVideo(picked, FeedPublishCallbacks(activity, 1))
            else -> activity.acceptPickedAlbumVideo(picked, FeedPublishCallbacks(activity, 3))
        }
    }

    private fun onVideoUriChanged(uri: Uri) {
        when (kind) {
            1 -> {
                // Clearing images here, and clearing the video in kind 0, keeps the image tab
                // holding either images or one video, never both.
                activity.imageUris.clear()
                activity.imageTabVideoUri = uri
                FeedPublishDraftHolder.updateVideo(uri)
                activity.refreshImageTabMedia()
            }

            else -> {
                activity.shootVideoAlreadyEdited = true
                activity.onVideoCaptured(uri)
            }
        }
    }

    override fun invoke(p1: Any?) {
    when (kind) {
        0 -> { // images added to the image tab
            @Suppress("UNCHECKED_CAST")
            val uris = p1 as List<Uri>
            if (uris.isNotEmpty()) {
                activity.imageTabVideoUri = null
                activity.imageUris.addAll(uris)
                // The draft receives a copy, so later edits to imageUris do not change what was
                // stored.
                FeedPublishDraftHolder.updateImages(activity.imageUris.toList())
                activity.refreshImageTabMedia()
            }
        }

        1, 3 -> { // imageTab/shoot video changed
            onVideoUriChanged(p1 as Uri)
        }

        2, 4 -> { // imageTab video picked / shoot video picked
            onVideoPicked(p1 as PickedMedia)
        }

        5 -> { // camera state
            // The cast is nullable, so a null state falls through the STREAMING check without
            // reapplying the filter.
            val state = p1 as StreamState?
            if (state == StreamState.STREAMING && activity.currentTab == FeedPublishTab.SHOOT && activity.shootState == FeedPublishShootState.IDLE) {
                activity.reapplyPreviewFilter()
            }
        }

        6 -> { // camera filter
            val filter = p1 as FeedPublishCameraFilter
            activity.applyFilter(filter)
        }

        7 -> { // image deleted
            val index = p1 as Int
            // An index outside imageUris throws IndexOutOfBoundsException before the draft or UI
            // is touched.
            activity.imageUris.removeAt(index)
            FeedPublishDraftHolder.updateImages(activity.imageUris.toList())
            activity.refreshImageTabMedia()
        }

        8 -> { // action sheet selected
            val option = p1 as CoreBottomActionSheetOption
            // Option ids other than these two are ignored.
            when (option.id) {
                "image" -> activity.pickImagesForImageTab()
                "video" -> activity.pickVideoForImageTab()
            }
        }

        else -> { // visibility
            FeedPublishDraftHolder.updateVisibility(p1 as FeedPublishVisibility)
            activity.refreshImageSettingsUi()
        }
    }
    }
}
