package app.im.push

/** App state sent with each presence report; value is what the server receives as appState. */
enum class PresenceStatus(val value: String) {
    FOREGROUND_ACTIVE("FOREGROUND_ACTIVE"),
    BACKGROUND_CONNECTED("BACKGROUND_CONNECTED"),
    UNKNOWN("UNKNOWN"),
}
