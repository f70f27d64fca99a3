package z9

/** Told by WxRecordButton when a recording long enough to keep is done: its length in ms and its file. */
fun interface OnFinishedRecordListener {
    fun onFinished(durationMs: Long, path: String)
}
