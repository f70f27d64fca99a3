/*
 * Decodes the given Uri into a bitmap on the IO dispatcher and hands it to the edit view. When
 * decoding yields null, it shows a toast and closes the activity.
 */
package app.chat.edit

import android.graphics.Bitmap
import android.net.Uri
import app.location2.ToastHelper
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapContinuation(private val activity: ChatImageEditActivity, private val uri: Uri) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val bitmap = withContext(Dispatchers.IO, DecodeBitmapTask(activity, uri, null) as suspend CoroutineScope.() -> Bitmap?)
		
		if (bitmap == null) {
			val text = activity.getString(2131952872)
			ToastHelper.showMessage(activity, text)
			activity.finish()
			return
		}
		
		// This runs after withContext returns, so setSourceBitmap is called from the coroutine's
		// own context and not from the IO dispatcher.
		activity.binding.editView.setSourceBitmap(bitmap, false)
	}
}
