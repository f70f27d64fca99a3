package app.util3

import app.ui.binding2.MediaBinding

/*
 * The settings text editor's title bar (private_space_title_bar, bound as MediaBinding): back icon
 * (imageView), title (titleView), the right-hand save text (durationView).
 */

fun MediaBinding.setTitleText(titleRes: Int) {
    titleView.setText(titleRes)
}

fun MediaBinding.setOnBackClickListener(onClick: () -> Unit) {
    imageView.setOnClickListener { onClick() }
}

fun MediaBinding.setOnRightClickListener(onClick: () -> Unit) {
    durationView.setOnClickListener { onClick() }
}

/** A disabled right text is dimmed and ignores taps. */
fun MediaBinding.setRightTextEnabled(enabled: Boolean) {
    durationView.isEnabled = enabled
    durationView.alpha = if (enabled) 1f else 0.4f
}
