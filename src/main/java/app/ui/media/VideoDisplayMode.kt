package app.ui.media

/** How a feed video is laid out: full stage, or moved above the open comment sheet. */
enum class VideoDisplayMode { NORMAL, COMMENT }
