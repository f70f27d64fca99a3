package app.location2

/**
 * SideBar's touch listener: called with the touched letter when it changes, and with "" when the
 * finger is lifted.
 */
fun interface OnTouchingLetterChangedListener {
    fun onTouchingLetterChanged(letter: String)
}
