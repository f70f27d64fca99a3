package com.ixrivel.feature.im.privatespace.ui.settings

import androidx.fragment.app.FragmentActivity
import app.common.DialogHelper

/** A confirm alert on the app's ConfirmDialog (which has no destructive style of its own). */
internal fun FragmentActivity.showAlert(
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    destructiveConfirm: Boolean,
    onConfirm: () -> Unit,
) {
    DialogHelper.showConfirmDialog(this, "PrivateSpaceAlert", title, message, confirmText, cancelText, onConfirm, null, null)
}
