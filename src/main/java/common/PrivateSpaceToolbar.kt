package common

import app.ui.binding2.MediaBinding
import com.ixrivel.feature_im.R

/*
 * The private-space title bar (private_space_title_bar, bound as MediaBinding) as the group and
 * chat screens drive it: back icon (imageView), title (titleView), the right-hand save text
 * (durationView).
 */

fun MediaBinding.setOnBackClick(onClick: () -> Unit) {
    imageView.setOnClickListener { onClick() }
}

fun MediaBinding.setToolbarTitle(titleRes: Int) {
    titleView.setText(titleRes)
}

fun MediaBinding.setToolbarTitle(title: CharSequence) {
    titleView.text = title
}

/** Shows the save action and hands its taps to onClick. */
fun MediaBinding.setOnSaveClick(onClick: () -> Unit) {
    durationView.setText(R.string.private_space_toolbar_save)
    durationView.setOnClickListener { onClick() }
}

/** A disabled save is dimmed and ignores taps. */
fun MediaBinding.setSaveEnabled(enabled: Boolean) {
    durationView.isEnabled = enabled
    durationView.alpha = if (enabled) 1f else 0.4f
}

fun MediaBinding.setOnNavigationClick(onClick: () -> Unit) {
    imageView.setOnClickListener { onClick() }
}

fun MediaBinding.setTitle(titleRes: Int) {
    titleView.setText(titleRes)
}

/** Shows the save action (the bar's action text) and hands its taps to onClick. */
fun MediaBinding.setOnActionClick(onClick: () -> Unit) {
    setOnSaveClick(onClick)
}

/** Shows the bar's right icon (thumbView) with its description and hands its taps to onClick. */
fun MediaBinding.setRightAction(iconRes: Int, descriptionRes: Int, onClick: () -> Unit) {
    thumbView.setImageResource(iconRes)
    thumbView.contentDescription = root.context.getString(descriptionRes)
    thumbView.visibility = android.view.View.VISIBLE
    thumbView.setOnClickListener { onClick() }
}
