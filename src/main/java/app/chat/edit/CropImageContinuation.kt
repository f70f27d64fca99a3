/*
 * Prepares a UCrop session for the edited bitmap. The bitmap is first saved on the IO dispatcher
 * to get a source Uri. Then a destination file named with a CROP_ prefix and a .jpg suffix is
 * built in the activity's edit output directory. The crop intent is launched through the
 * activity's cropLauncher.
 */
package app.chat.edit

import android.graphics.Bitmap
import android.net.Uri
import com.luck.picture.lib.utils.DateUtils
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity
import com.ixrivel.service.im.data.dao.DaoUtils
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CropImageContinuation(private val activity: ChatImageEditActivity, private val bitmap: Bitmap) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// withContext suspends until the save finishes, so the crop screen never opens before its
		// source Uri exists.
		val source = withContext(Dispatchers.IO, SaveCropInputTask(activity, bitmap, null) as suspend CoroutineScope.() -> Uri)
		val destination = run {
			val dir = activity.resolveEditOutputDir()
			val name = DateUtils.getCreateFileName("CROP_")
			Uri.fromFile(File(dir, DaoUtils.concat(name, ".jpg")))
		}
		
		val intent = UCrop.of(source, destination).withOptions(activity.buildCropOptions())
			.getIntent(activity)
		activity.cropLauncher.launch(intent)
	}
}
