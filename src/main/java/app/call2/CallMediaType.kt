package app.call2

/**
 * Audio-only or video call; [value] is the name sent in call signalling and intent extras.
 */
enum class CallMediaType(val value: String) {
    AUDIO("audio"),
    VIDEO("video");

    companion object {
        /** A missing or unknown name gives AUDIO. */
        @JvmStatic
        fun fromValue(value: String?): CallMediaType = entries.firstOrNull { it.value == value } ?: AUDIO
    }
}
