package settings

/** Who may message the user before being friends; prefValue is the value stored in the settings prefs. */
enum class IceServersResult(val prefValue: String) {
    ALL("all"),
    FRIENDS_ONLY("friends_only"),
    GREETING("greeting"),
}
