package imaging

import android.content.Context
import android.widget.ImageView
import app.image.ApiImages

/** Product cover loads of the mall channel lists (a URL or a drawable id), as [ApiImages.loadImage]. */
object ImageLoader {
    fun load(context: Context, model: Any?, imageView: ImageView, placeholder: Int, error: Int, centerCrop: Boolean) {
        ApiImages.loadImage(context, model, imageView, placeholder, error, centerCrop)
    }
}
