/*
 * Suspends while the given picker runs refreshRecent to reload recent emojis.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.emojipicker

import androidx.emoji2.emojipicker.EmojiPickerView

internal suspend fun loadEmojiPicker(view: EmojiPickerView) {
    view.refreshRecent()
}
