package privatespace

/**
 * The messages tab handed to its list adapter as the pin and delete listener; the adapter's click
 * listeners reach the tab's view model and list through it.
 */
class FragmentHolder(@JvmField val fragment: PrivateSpaceMessagesFragment)
