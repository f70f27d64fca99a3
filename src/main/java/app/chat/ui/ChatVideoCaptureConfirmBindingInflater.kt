/*
 * Builds an ActivityChatVideoCaptureConfirmBinding: it inflates a layout resource with no parent,
 * then looks up three image views and a Media3 PlayerView in turn, each lookup gated on the
 * previous one returning a view. The first absent child ends the chain, and its resource name goes
 * into a NullPointerException.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import app.ui.binding2.ActivityChatVideoCaptureConfirmBinding
import views.ViewLookup

/** Inflates the layout and binds every required child, reporting the first one that is missing. */
internal val ChatVideoCaptureConfirmBindingInflater: (LayoutInflater) -> ActivityChatVideoCaptureConfirmBinding =
    inflate@{ layoutInflater ->
        val view = layoutInflater.inflate(2131558443, null, false)
        // Holds the ID under lookup, so the thrown message names the first missing child; with no
        // parent, the root is never attached.
        var missingId = 2131362713
        val firstImage = ViewLookup.findChildViewById(2131362713, view) as ImageView?
        if (firstImage != null) {
            missingId = 2131362727
            val secondImage = ViewLookup.findChildViewById(2131362727, view) as ImageView?
            if (secondImage != null) {
                missingId = 2131362867
                val thirdImage = ViewLookup.findChildViewById(2131362867, view) as ImageView?
                if (thirdImage != null) {
                    missingId = 2131363800
                    val playerView = ViewLookup.findChildViewById(2131363800, view) as PlayerView?
                    if (playerView != null) {
                        // The root is cast to FrameLayout, so another root type throws
                        // ClassCastException.
                        return@inflate ActivityChatVideoCaptureConfirmBinding(
                            view as FrameLayout,
                            firstImage,
                            secondImage,
                            thirdImage,
                            playerView,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
