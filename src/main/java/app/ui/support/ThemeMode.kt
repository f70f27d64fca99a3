package app.ui.support

/** Light or dark look of the shared empty/error state view. */
enum class ThemeMode {
    LIGHT,
    DARK,
}
