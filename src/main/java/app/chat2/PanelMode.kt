package app.chat2

/** What sits under the chat input: nothing, the soft keyboard, the emoji panel or the more panel. */
enum class PanelMode {
    NONE,
    KEYBOARD,
    EMOJI,
    MORE
}
