package app.chat.ui

// State of the audio preview screen: file info, download progress and the URI to play.
data class AudioPreviewState(
    val fileName: String = "",
    val fileSize: String = "",
    val progress: Int? = null,
    val downloaded: Boolean = false,
    val playUri: String? = null,
    val play: Int? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
) {
    /** The error panel shows while there is an error message. */
    val isErrorVisible: Boolean
        get() = !errorMessage.isNullOrBlank()
}
