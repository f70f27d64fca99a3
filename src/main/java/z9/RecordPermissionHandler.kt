package z9

/**
 * Asked by WxRecordButton on each press: true when the record permission was missing and has been
 * requested, so the press is consumed without recording.
 */
fun interface RecordPermissionHandler {
    fun requestPermissionIfNeeded(): Boolean
}
