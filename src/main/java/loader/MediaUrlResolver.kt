package loader

/** Maps a media ref to a displayable URL ("" when it has none), as ChatMessageBinder.urlResolver reads it. */
typealias MediaUrlResolver = (String) -> String
