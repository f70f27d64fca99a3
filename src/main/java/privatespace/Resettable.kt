package privatespace

/**
 * A tab page of the private space's main screen that the host clears each time the tab is shown.
 */
interface Resettable {
    fun clear()
}
