package chatui

/** The texts of a confirm dialog and whether its confirm asks to clear the chat history too. */
data class ConfirmDialogConfig(
    val title: String,
    val message: String,
    val confirmText: String,
    val cancelText: String,
    val clearHistory: Boolean,
)
