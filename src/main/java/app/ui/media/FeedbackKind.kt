package app.ui.media

/** Which action icon is bouncing after a tap. */
enum class FeedbackKind { LIKE, FAVORITE }
