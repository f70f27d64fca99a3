/*
 * Adapts MediaImageHelper.showCachedOrLoad to a three-argument function. It passes the foreground
 * view, the background view and the image reference, and uses target as the lifecycle owner.
 */
package app.mine

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.ixrivel.core.base.BaseActivity
import media.thumb.ThumbnailLoader

class ImageBinder(
	private val target: Any,
	private val cache: ThumbnailLoader,
	private val id: Int
) : Function3<ImageView, ImageView, String, Unit> {

	fun bind(foreground: ImageView, background: ImageView, ref: String) {
		// Id 0 treats target as a Fragment and any other id treats it as a BaseActivity, so a
		// mismatched pair throws at the cast.
		when (id) {
			0 -> {
				val fragment: Fragment = target as Fragment
				MediaImageHelper.showCachedOrLoad(
					fragment, cache, foreground, background, ref
				)
			}
			else -> {
				val activity: BaseActivity<*> = target as BaseActivity<*>
				MediaImageHelper.showCachedOrLoad(
					activity, cache, foreground, background, ref
				)
			}
		}
	}

	override fun invoke(p1: ImageView, p2: ImageView, p3: String) {
		this.bind(p1, p2, p3)
	}
}
