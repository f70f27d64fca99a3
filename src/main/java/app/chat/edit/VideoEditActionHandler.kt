package app.chat.edit

import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity

// mode 0: export progress update, any other mode: back press handler
class VideoEditActionHandler(private val activity: ChatVideoEditActivity, private val mode: Int) : (Any) -> Unit {
	override fun invoke(value: Any) {
		when (mode) {
			// Progress may arrive as any Number and is truncated to Int.
			0 -> activity.updateExportProgress((value as Number).toInt())
			
			else -> activity.onBackAction()
		}
	}
}
