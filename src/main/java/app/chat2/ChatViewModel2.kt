package app.chat2

/** The chat screen's view model, as the private-space chat pieces name it. */
typealias ChatViewModel2 = ChatDetailViewModel
