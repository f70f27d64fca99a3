/*
 * Builds an ActivityChatVideoPreviewBinding. The layout is inflated with no parent, then eleven
 * children are looked up by ID in a fixed order: five image views, a LinearLayout, a FrameLayout,
 * a Media3 PlayerView, a SeekBar and two text views. Each lookup runs only when the one before it
 * returned a view, so only the first absent child is ever reported, through a NullPointerException
 * carrying its resource name.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import app.ui.binding2.ActivityChatVideoPreviewBinding
import views.ViewLookup

/** Inflates the layout and binds every required child, reporting the first one that is missing. */
internal val ChatVideoPreviewBindingInflater: (LayoutInflater) -> ActivityChatVideoPreviewBinding =
    inflate@{ layoutInflater ->
        val view = layoutInflater.inflate(2131558445, null, false)
        // missingId moves to the next ID before each lookup; if the five images and the
        // LinearLayout are found but the FrameLayout is not, the chain stops there and missingId
        // still holds the FrameLayout's ID for the message.
        var missingId = 2131362676
        val firstImage = ViewLookup.findChildViewById(2131362676, view) as ImageView?
        if (firstImage != null) {
            missingId = 2131362770
            val secondImage = ViewLookup.findChildViewById(2131362770, view) as ImageView?
            if (secondImage != null) {
                missingId = 2131362866
                val thirdImage = ViewLookup.findChildViewById(2131362866, view) as ImageView?
                if (thirdImage != null) {
                    missingId = 2131362867
                    val fourthImage = ViewLookup.findChildViewById(2131362867, view) as ImageView?
                    if (fourthImage != null) {
                        missingId = 2131362904
                        val fifthImage = ViewLookup.findChildViewById(2131362904, view) as ImageView?
                        if (fifthImage != null) {
                            missingId = 2131363075
                            val linearLayout = ViewLookup.findChildViewById(2131363075, view) as LinearLayout?
                            if (linearLayout != null) {
                                missingId = 2131363514
                                val frameLayout = ViewLookup.findChildViewById(2131363514, view) as FrameLayout?
                                if (frameLayout != null) {
                                    // Each lookup is a typed cast: a view with this ID but not a
                                    // PlayerView throws ClassCastException instead of the
                                    // missing-view error.
                                    missingId = 2131363800
                                    val playerView = ViewLookup.findChildViewById(2131363800, view) as PlayerView?
                                    if (playerView != null) {
                                        missingId = 2131364111
                                        // The SeekBar and both text views after it are required
                                        // too; any one missing fails the whole inflation like the
                                        // views before it.
                                        val seekBar = ViewLookup.findChildViewById(2131364111, view) as SeekBar?
                                        if (seekBar != null) {
                                            missingId = 2131364487
                                            val firstText = ViewLookup.findChildViewById(2131364487, view) as TextView?
                                            if (firstText != null) {
                                                missingId = 2131365123
                                                val secondText =
                                                    ViewLookup.findChildViewById(2131365123, view) as TextView?
                                                if (secondText != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the root must be a FrameLayout, or the cast
                                                    // throws.
                                                    return@inflate ActivityChatVideoPreviewBinding(
                                                        view as FrameLayout,
                                                        firstImage,
                                                        secondImage,
                                                        thirdImage,
                                                        fourthImage,
                                                        fifthImage,
                                                        linearLayout,
                                                        frameLayout,
                                                        playerView,
                                                        seekBar,
                                                        firstText,
                                                        secondText,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives the stored ID's
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
