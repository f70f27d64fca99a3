package app.feed.moments

/** The profile tabs whose lists another screen can mark for a reload. */
enum class TabType {
    MOMENTS,
    SPIRIT,
    LIKED,
    FAVORITED,
}
