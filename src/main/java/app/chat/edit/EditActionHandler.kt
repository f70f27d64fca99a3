package app.chat.edit

import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity

// mode 0: back press handler, any other mode: tap on a text sticker
class EditActionHandler(private val activity: ChatImageEditActivity, private val mode: Int) : (Any) -> Unit {
	override fun invoke(value: Any) {
		when (mode) {
			0 -> {
				// Back first leaves text input mode and only closes the screen when not typing.
				if (activity.isTextInputMode) {
					activity.exitTextInputMode(true)
				} else {
					activity.finish()
				}
			}
			
			else -> {
				// A value that is not a TextSticker throws. Taps made while already typing are
				// ignored.
				val sticker = value as ChatImageEditTextSticker
				if (!activity.isTextInputMode) {
					activity.enterTextInputMode(sticker)
				}
			}
		}
	}
}
