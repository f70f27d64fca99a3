package privatespace

import com.ixrivel.feature.im.model.ImMessage

/** State of the private-space message list: the shown conversations, whether a load finished, and the search text. */
data class MessagesUiState(
    val conversations: List<ImMessage>,
    val dataLoaded: Boolean,
    val searchKeyword: String,
)
