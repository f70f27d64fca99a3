package app.im.group

/**
 * A load error mapped for the member change records screen: an inline message, or a terminal
 * error that ends the screen's paging. Either may be null.
 */
data class MappedError(
    val inlineMessage: String? = null,
    val terminalError: String? = null,
)
