/*
 * Saves the edited image on the IO dispatcher and returns its Uri to the caller. The result is
 * placed under MediaStore.EXTRA_OUTPUT with RESULT_OK. On a null Uri it shows a toast and keeps
 * the activity open.
 */
package app.chat.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.location2.ToastHelper
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageExportContinuation(private val activity: ChatImageEditActivity) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val uri = withContext(Dispatchers.IO, SaveEditedImageTask(activity, null) as suspend CoroutineScope.() -> Uri?)
		
		// The flag is cleared before the null check, so a failed save also lets the user start
		// another export.
		activity.exporting = false
		if (uri == null) {
			val text = activity.getString(2131952872)
			ToastHelper.showMessage(activity, text)
			return
		}
		
		val data = Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri)
		activity.setResult(Activity.RESULT_OK, data)
		activity.finish()
	}
}
