/*
 * Either shows a cached image with its blurred backdrop or starts a load bound to the owner's
 * lifecycle. It also opens the video preview screen once a signed URL has been resolved.
 */
package app.mine

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.chat.media.MediaFileUtils
import app.location2.MediaPermissionHelper
import app.oss.SignedUrlResolver
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.base.BaseActivity
import kotlinx.coroutines.launch
import media.thumb.RemoteRef
import media.thumb.ThumbnailLoader

object MediaImageHelper {
	fun showCachedOrLoad(
		activityOrFragment: Any,
		cache: ThumbnailLoader,
		fgImg: ImageView,
		bgImg: ImageView,
		rawUrl: String
	) {
		val url = rawUrl.trim()
		val cacheKey = cache.cacheKey(RemoteRef(url.trim()))
		// The cached bitmap is reused only while the foreground view's tag still equals this
		// trimmed URL. On a cache miss or a different tag, a fresh load runs instead.
		val cachedBitmap: Bitmap? = cache.bitmapCache.get(cacheKey) as Bitmap?
		if (cachedBitmap != null && fgImg.getTag(2131364271) == url) {
			val context = fgImg.context
			MediaPermissionHelper.showBlurredImage(context, cachedBitmap, bgImg, fgImg)
		} else if (activityOrFragment is Fragment || activityOrFragment is BaseActivity<*>) {
			(activityOrFragment as LifecycleOwner).lifecycleScope.launch {
				// Runs in the owner's lifecycleScope, so the load is cancelled along with that
				// owner. An owner that is neither a Fragment nor a BaseActivity gets no load at
				// all.
				cache.loadWithBlurBackground(bgImg, fgImg, RemoteRef(url), 2131755008, url)
			}
		}
	}

	suspend fun openVideoPreview(resolver: SignedUrlResolver, url: String) {
		// When the resolver returns null, the trimmed raw URL is used instead.
		val playUrl = resolver.resolveUrl(url.trim()) ?: url.trim()
		val mediaUrl = MediaFileUtils.toUriString(playUrl)
		ARouter.getInstance().build("/im/video_preview")
			.withString("video_url", mediaUrl)
			.navigation()
	}
}
