package settings

/** Who may message the user before being friends. */
enum class IceServersResult {
    ALL,
    FRIENDS_ONLY,
    GREETING,
}
