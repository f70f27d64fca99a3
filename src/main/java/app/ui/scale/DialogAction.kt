package app.ui.scale

/** The tab the app opens on: the feed (route /feed/main) or IM (route /im/main). */
enum class DialogAction {
    FEED,
    IM,
}
