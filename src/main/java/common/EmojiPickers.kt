package common

import androidx.emoji2.emojipicker.EmojiPickerView

object EmojiPickers {
    /** Rebuilds the picker's pages (re-setting the row count redraws it when laid out). */
    fun refresh(view: EmojiPickerView) {
        view.emojiGridRows = view.emojiGridRows
    }
}
