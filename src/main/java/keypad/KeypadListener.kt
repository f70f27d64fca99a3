package keypad

/** Receives the keys the numeric keypad reports. */
fun interface KeypadListener {
    fun onKey(key: KeypadKey)
}
