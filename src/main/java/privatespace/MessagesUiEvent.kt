package privatespace

/** One-off events of the private-space message list (PrivateSpaceViewModel2.events). */
sealed interface MessagesUiEvent
