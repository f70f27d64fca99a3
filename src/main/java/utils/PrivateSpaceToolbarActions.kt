package utils

import app.ui.binding2.MediaBinding
import common.setRightAction

/* The private-space title bar (MediaBinding) under the names the group QR code screen uses. */

fun MediaBinding.setBackAction(onClick: () -> Unit) {
    imageView.setOnClickListener { onClick() }
}

fun MediaBinding.setTitleText(titleRes: Int) {
    titleView.setText(titleRes)
}

fun MediaBinding.setEndIcon(iconResId: Int, contentDescriptionRes: Int, onClick: () -> Unit) {
    setRightAction(iconResId, contentDescriptionRes, onClick)
}
