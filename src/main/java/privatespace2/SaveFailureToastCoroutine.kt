/*
 * Toasts a trimmed failure message, or fixed fallback text when it is blank, then emits false.
 */
package privatespace2

internal suspend fun PrivateSpaceViewModel.showSaveFailure(message: String) {
    val text = message.trim()
    val finalMessage = text.ifEmpty {
        "\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
    }
    showToast(finalMessage)
    events.emit(false)
}
