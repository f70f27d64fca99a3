package app.ui

/** A posted action (the video export's timeout) that a Handler can run and remove. */
class UiActionRunner(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
