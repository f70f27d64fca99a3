package app.call2

/** Link quality of a call: the media path is good or poor, or it is being re-established. */
enum class CallMediaState { GOOD, POOR, RECONNECTING_MEDIA, RECONNECTING_SIGNAL }
