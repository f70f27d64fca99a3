package app.chat.edit

/** The trim bar's range, while dragged (commit false) and when let go (commit true). */
fun interface TrimChangeListener {
    fun onTrimChanged(startMs: Long, endMs: Long, commit: Boolean)
}
