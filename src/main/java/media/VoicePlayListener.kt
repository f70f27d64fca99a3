package media

/** A listener of VoicePlaybackManager: called with the message whose playback changed and the one now playing. */
fun VoicePlayListener(onChange: (String?, String?) -> Unit): (String?, String?) -> Unit = onChange
