package widget

import app.ui.binding2.MediaBinding

/*
 * The private-space title bar (private_space_title_bar): back icon (imageView), title (titleView)
 * and the right-hand text action (durationView).
 */

fun MediaBinding.setOnBackClick(onClick: () -> Unit) {
    imageView.setOnClickListener { onClick() }
}

fun MediaBinding.titleNormal(titleRes: Int) {
    titleView.setText(titleRes)
}

fun MediaBinding.setOnRightActionClick(onClick: () -> Unit) {
    durationView.setOnClickListener { onClick() }
}

/** A disabled action is dimmed and ignores taps. */
fun MediaBinding.setRightActionEnabled(enabled: Boolean) {
    durationView.isEnabled = enabled
    durationView.alpha = if (enabled) 1f else 0.4f
}
