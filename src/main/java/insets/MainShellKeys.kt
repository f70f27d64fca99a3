package insets

/** Keys shared with the main shell. */
object MainShellKeys {
    /** View tag marking the list that takes the bottom navigation inset. */
    const val BOTTOM_INSET_TAG = "main_shell_bottom_inset"
}
