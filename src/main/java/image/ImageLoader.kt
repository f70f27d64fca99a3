package image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Glide loads with a placeholder and an error image, as the avatar rows and chips call them. */
object ImageLoader {

    /**
     * Loads url into imageView; overrideSizeDp, when above 0, fixes the decoded size (in dp) so a
     * small avatar doesn't decode the full image.
     */
    @JvmStatic
    fun loadImage(context: Context, url: String, imageView: ImageView, placeholder: Int, error: Int, overrideSizeDp: Int) {
        var request = Glide.with(context).load(url).placeholder(placeholder).error(error)
        if (overrideSizeDp > 0) request = request.override((overrideSizeDp * context.resources.displayMetrics.density).toInt())
        request.into(imageView)
    }
}
