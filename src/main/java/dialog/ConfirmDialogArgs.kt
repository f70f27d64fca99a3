package dialog

/** Texts of a confirm dialog; [cancelable] lets a tap outside or back close it. */
data class ConfirmDialogArgs(
    val title: String,
    val message: String,
    val confirm: String,
    val cancel: String,
    val cancelable: Boolean,
)
