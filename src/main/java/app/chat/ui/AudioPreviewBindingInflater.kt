/*
 * Inflates a layout and builds an ActivityChatAudioPreviewBinding from it by looking up each child
 * view by id. Any missing view fails fast with a NullPointerException that names the missing
 * resource. The object is itself a function from LayoutInflater to binding, so it can be passed
 * wherever such a factory is expected. Lookups run in order on the freshly inflated root, and the
 * first missing view aborts the whole inflation.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_im.databinding.ActivityChatAudioPreviewBinding

object AudioPreviewBindingInflater : (LayoutInflater) -> ActivityChatAudioPreviewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityChatAudioPreviewBinding {
        // Inflated with a null parent and attachToRoot false, so the root's layout params are not
        // resolved against any parent and the caller must attach the returned root itself.
        val root = inflater.inflate(2131558432, null, false)
        // Each lookup asks for a nullable view so the elvis can turn a missing id into an
        // exception. The exception message carries the resource name from getResourceName, which
        // is easier to trace than a bare null.
        val tvAlbum = root.findViewById<TextView?>(2131362069)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131362069))
            )
        // Required by the layout, but not kept in the binding.
        root.findViewById<ImageView?>(2131362672)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131362672))
            )
        val ivCover = root.findViewById<ImageView?>(2131362866)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131362866))
            )
        val llControls = root.findViewById<LinearLayout?>(2131363320)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131363320))
            )
        val pbLoading = root.findViewById<ProgressBar?>(2131363812)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131363812))
            )
        val sbProgress = root.findViewById<SeekBar?>(2131364111)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131364111))
            )
        val titleBarRoot = root.findViewById<View?>(2131364328)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131364328))
            )
        // The included title bar is bound here, but the result is discarded and the include root
        // is not passed to the binding constructor below.
        IncludeTitleBarBinding.bind(titleBarRoot)
        val tvCurrentTime = root.findViewById<TextView?>(2131364487)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131364487))
            )
        val tvDuration = root.findViewById<TextView?>(2131364525)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131364525))
            )
        val tvSinger = root.findViewById<TextView?>(2131364576)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131364576))
            )
        val tvSong = root.findViewById<TextView?>(2131364577)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131364577))
            )
        val tvSongSinger = root.findViewById<TextView?>(2131365123)
            ?: throw NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(2131365123))
            )
        // The cast assumes the inflated root is a LinearLayout and throws ClassCastException
        // otherwise. Arguments are positional and must follow the binding constructor's parameter
        // order, so lookups above can be reordered freely but this list cannot.
        return ActivityChatAudioPreviewBinding(
            root as LinearLayout,
            tvAlbum, ivCover,
            llControls, pbLoading, sbProgress,
            tvCurrentTime, tvDuration, tvSinger,
            tvSong, tvSongSinger
        )
    }
}
