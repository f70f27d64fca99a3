/*
 * Calls refreshRecent on the picker, the same body as loadEmojiPicker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.emojipicker

import androidx.emoji2.emojipicker.EmojiPickerView

internal suspend fun refreshEmojiPicker(view: EmojiPickerView) {
    view.refreshRecent()
}
