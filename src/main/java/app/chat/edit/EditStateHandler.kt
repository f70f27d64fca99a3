/*
 * Handles two-argument callbacks from the image editor. Mode 0 toggles the undo and redo buttons,
 * modes 1 and 2 forward a color int and its view to the brush or text color pickers, and any other
 * mode shows or hides the delete zone and tints it.
 */
package app.chat.edit

import android.graphics.Color
import android.view.View
import com.ixrivel.feature.im.publicspace.chat.edit.ChatImageEditActivity

// mode 0: undo/redo state, 1: brush color pick, 2: text color pick, other: delete zone state
class EditStateHandler(private val activity: ChatImageEditActivity, private val mode: Int) : (Any, Any) -> Unit {
	private fun update(first: Boolean, second: Boolean) {
		when (mode) {
			0 -> {
				// For example, first true and second false gives undo alpha 1 and enabled, and
				// redo alpha 0.35 and disabled.
				activity.binding.ivUndo.alpha = if (first) 1f else 0.35f
				activity.binding.ivRedo.alpha = if (second) 1f else 0.35f
				activity.binding.ivUndo.isEnabled = first
				activity.binding.ivRedo.isEnabled = second
			}
			
			else -> {
				activity.binding.layoutDeleteZone.visibility = if (first) View.VISIBLE else View.GONE
				// The delete zone gets the first color when second is true and the second color
				// otherwise.
				val color = Color.parseColor(if (second) "#CCFF4D4F" else "#CC333333")
				activity.binding.layoutDeleteZone.setBackgroundColor(color)
			}
		}
	}
	
	override fun invoke(first: Any, second: Any) {
		when (mode) {
			0 -> update(first as Boolean, second as Boolean)
			
			1 -> activity.selectBrushColor((first as Number).toInt(), second as View)
			
			2 -> activity.selectTextColor((first as Number).toInt(), second as View)
			
			else -> update(first as Boolean, second as Boolean)
		}
	}
}
