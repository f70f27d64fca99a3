package app.location2

/** The message sound setting; its ordinal is what the prefs store (0 default, 1 custom, 2 silent). */
enum class SoundMode {
    SYSTEM_DEFAULT,
    CUSTOM,
    SILENT;

    companion object {
        @JvmField
        val ENTRIES: kotlin.enums.EnumEntries<SoundMode> = entries
    }
}
