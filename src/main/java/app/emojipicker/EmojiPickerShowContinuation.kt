/*
 * Sets the picker's field f to true, then calls b on it.
 */
package app.emojipicker

import androidx.emoji2.emojipicker.EmojiPickerView

internal suspend fun showEmojiPicker(view: EmojiPickerView) {
    view.f = true
    view.b()
}
